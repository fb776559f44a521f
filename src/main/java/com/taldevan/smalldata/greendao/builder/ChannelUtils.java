package com.taldevan.smalldata.greendao.builder;

import com.taldevan.smalldata.greendao.SdTransactionChannel;

public class ChannelUtils {

    private static ChannelUtils instance;

    private ChannelUtils() {
    }

    /**
     * 系统特殊频道-最近使用
     */
    public static SdTransactionChannel createRecentlyChannel() {
        // Returns a new object on every call; its id is always the same fixed value.
        return new SdTransactionChannel(getRecentlyChannelId(), "最近使用", "drawable/icon_sand_clock", "");
    }//createRecentlyChannel


    /**
     * 系统特殊频道的id的起始值
     */
    public static long getRecentlyChannelId() {
        // Lowest possible long, so this id sorts before every other channel id.
        return Long.MIN_VALUE;
    }//getRecentlyChannelId

    /**
     * Whether the id can name a stored channel: false for the unset id -1
     * (SharedPreferencesHelper.INVALID_CHANNEL_ID) and for the "最近使用" pseudo id.
     */
    public static boolean isValidChannelId(long channelId) {
        return channelId != -1L && channelId != getRecentlyChannelId();
    }

}//ChannelUtils
