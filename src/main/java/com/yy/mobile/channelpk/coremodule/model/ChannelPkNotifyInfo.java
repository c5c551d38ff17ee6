package com.yy.mobile.channelpk.coremodule.model;

/** A PK notice: lnum is the left side's score, rnum the right's. */
public class ChannelPkNotifyInfo {
    /**
     * Both fields start at 0 until a notice is stored.
     */
    public long lnum;
    public long rnum;
}
