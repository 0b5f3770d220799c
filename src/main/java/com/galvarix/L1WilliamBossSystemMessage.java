/*
 * Holds one boss system message text under an id and resolves ids to text through the
 * BossSystemMessage lookup.
 */
package com.galvarix;

public class L1WilliamBossSystemMessage {

    public static String ShowMessage(int id) {
        L1WilliamBossSystemMessage msg = BossSystemMessage.getInstance()
                .getTemplate(id);
        // Unknown ids yield an empty string rather than null, so callers always get a usable
        // String.
        if (msg == null) {
            return "";
        }
        return msg.getMessage();
    }

    private int id;

    private String message;

    public String getMessage() {
        return message;
    }

    public L1WilliamBossSystemMessage(int id, String message) {
        this.id = id;
        this.message = message;
    }
    
    public int getId() {
        return id;
    }
}
