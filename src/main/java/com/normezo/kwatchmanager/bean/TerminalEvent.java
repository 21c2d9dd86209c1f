/*
 * Pairs an optional terminal id with a flag string; SET_OWNER and CHANGE_OWNER are the flag values
 * defined here. Both fields can be changed after construction through the setters.
 */
package com.normezo.kwatchmanager.bean;

public class TerminalEvent {
    public static final String SET_OWNER = "SET_OWNER";
    public static final String CHANGE_OWNER = "CHANGE_OWNER";
    private String terminalId = "";
    private String flag = "";

    /**
     * terminalId keeps its default empty string, not null, so getTerminalId returns '' for events
     * built this way.
     */
    public TerminalEvent(String flag) {
        this.flag = flag;
    }

    public TerminalEvent(String terminalId, String flag) {

        this.terminalId = terminalId;
        this.flag = flag;
    }


    public String getFlag() {
        return flag;
    }

    public String getTerminalId() {
        return terminalId;
    }

public void setFlag(String flag) {
        this.flag = flag;
        }

public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
        }
}
