package com.quarobex.android;

public final class R {

    private R() { /* hide constructor */ }

}
