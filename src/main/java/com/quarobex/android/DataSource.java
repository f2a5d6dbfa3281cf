package com.quarobex.android;

/**
 * What KeyMappingTable needs of the loaded strings to build a {@link QuarobexId}.
 */
public interface DataSource {
    AdditionalDataLoader getAdditionalData();
    short getLocaleId();
}
