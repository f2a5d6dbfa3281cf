/*
 * Holds the raw bytes of six tables, each null until set. Setters store the array reference and
 * getters return that same array, so changes made to an array are visible through the holder.
 */
package com.quarobex.android;

/**
 * Holds all tables.
 */
public class TableHolder {

    /**
     * Fields are public, so the accessors are not the only way to read or replace a table.
     */
    public byte[] localeTable = null;
    public byte[] pluralsTable = null;
    public byte[] keyTable = null;
    public byte[] configTable = null;
    public byte[] sizesTable = null;
    public byte[] langTable = null;

    /**
     * The accessors are final, so subclasses cannot override them, even though the class itself is
     * not final.
     */
    public final void setLangTable(byte[] langTable) {
        this.langTable = langTable;
    }

    public final byte[] getLangTable() {
        return langTable;
    }

    public final void setKeyTable(byte[] keyTable) {
        this.keyTable = keyTable;
    }

    public final byte[] getKeyTable() {
        return keyTable;
    }

    public final void setPluralsTable(byte[] pluralsTable) {
        this.pluralsTable = pluralsTable;
    }

    public final byte[] getPluralsTable() {
        return pluralsTable;
    }

    public final void setLocaleTable(byte[] localeTable) {
        this.localeTable = localeTable;
    }

    public final byte[] getLocaleTable() {
        return localeTable;
    }

    public final void setConfigTable(byte[] configTable) {
        this.configTable = configTable;
    }

    public final byte[] getConfigTable() {
        return configTable;
    }

    public final void setSizesTable(byte[] sizesTable) {
        this.sizesTable = sizesTable;
    }

    public final byte[] getSizesTable() {
        return sizesTable;
    }

}
