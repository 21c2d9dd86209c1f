/*
 * Bundles a Terminal with a JSONObject; the constructor stores both references as given, without
 * copying or parsing the JSON.
 */
package com.normezo.kwatchmanager.bean;

import com.normezo.kwatchmanager.entities.Terminal;

import org.json.JSONObject;

public class MyVideoObject {
    public JSONObject jsonObject;
    public Terminal terminal;

    public MyVideoObject(Terminal terminal,JSONObject jsonObject){
        this.terminal = terminal;
        this.jsonObject = jsonObject;
    }
}
