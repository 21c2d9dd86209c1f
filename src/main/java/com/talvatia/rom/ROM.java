package com.talvatia.rom;

/** The phone ROMs that the checkers tell apart. */
public enum ROM {
    FuntouchOS,
    OriginOS
}
