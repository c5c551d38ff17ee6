package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;

public interface IChannelPKCore {
    /**
     * PKModuleManager registers the implementation under this interface; the result module reads
     * the notice from there.
     */
    ChannelPkNotifyInfo getChannelPkInfo();

    /** Keeps the PK server's latest notice. */
    void setChannelPkInfo(ChannelPkNotifyInfo info);
}
