package ch.landerel.memdump.struct;

/**
 * A local time stamp (seconds since 2000 plus a UTC offset), whichever memory dump version it comes from.
 */
public interface ILocaltimeInSecs {
    long secondsSinceMillenium();

    byte utcOffsetIn15MinuteIterations();

    /**
     * Boxed like isNull; MemdumpUtil.format unboxes both, so neither may return null there.
     */
    Integer utcOffsetInMinutes();

    Boolean isNull();
}
