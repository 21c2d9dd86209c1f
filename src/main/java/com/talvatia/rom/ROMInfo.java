package com.talvatia.rom;

/** The ROM a checker found, with its version text and leading version number. */
public class ROMInfo {
    private final ROM rom;
    private String version;
    private int baseVersion;

    public ROMInfo(ROM rom) {
        this.rom = rom;
    }

    public ROM getRom() {
        return rom;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(int baseVersion) {
        this.baseVersion = baseVersion;
    }
}
