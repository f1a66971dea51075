package com.galrobex.yasmart.entity.activity_voice_translate;

/**
 * Speech-synthesis reply; only result is read, "success" meaning the request succeeded.
 */
public class VoiceSynthesis {
    private String result;

    public String getResult() {
        return result;
    }
}
