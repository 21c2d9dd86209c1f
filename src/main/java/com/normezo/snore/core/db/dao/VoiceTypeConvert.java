/*
 * Converts VoiceType to and from its stored string; toString turns a null type or a null value
 * into "", which toType reads back as SNORE.
 */
package com.normezo.snore.core.db.dao;

import androidx.room.TypeConverter;

import unnamed.VoiceType;

public final class VoiceTypeConvert {
    @TypeConverter
    public final String toString(VoiceType voiceType) {
        if (voiceType != null) {
            String value = voiceType.value;
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    // Unknown values fall back to SNORE.
    @TypeConverter
    public final VoiceType toType(String type) {
        VoiceType result = VoiceType.SNORE;
        // Comparisons use the constant's equals, so a null type falls through to SNORE without
        // throwing.
        if (!"snore".equals(type)) {
            VoiceType dreamTalk = VoiceType.DREAM_TALK;
            if ("dream_talk".equals(type)) {
                result = dreamTalk;
            }
        }
        return result;
    }
}
