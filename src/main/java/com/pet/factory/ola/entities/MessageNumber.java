/*
 * Holds four independent int counters, each with a plain getter and setter that check nothing, so
 * negative values are stored as given. A counter that is never set reads as 0, the Java default
 * for int fields.
 */
package com.pet.factory.ola.entities;

public class MessageNumber {
    private int  sidCount;
    private int comCount;
    private int inviteCount;
    private int replyCount;

    public int getSidCount() {
        return sidCount;
    }

    public void setSidCount(int sidCount) {
        this.sidCount = sidCount;
    }

    public int getComCount() {
        return comCount;
    }

    public void setComCount(int comCount) {
        this.comCount = comCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
