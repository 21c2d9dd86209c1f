package com.talvatia.rom;

public final class R {
    private R() {
    }
}
