/*
 * Holds the latest PK notice in memory, starting from an empty one; the setter replaces the held
 * object and the getter returns it.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;

public class ChannelPKCoreImpl implements IChannelPKCore {
    private ChannelPkNotifyInfo mInfo = new ChannelPkNotifyInfo();

    @Override
    public ChannelPkNotifyInfo getChannelPkInfo() {
        return mInfo;
    }

    @Override
    public void setChannelPkInfo(ChannelPkNotifyInfo info) {
        mInfo = info;
    }
}
