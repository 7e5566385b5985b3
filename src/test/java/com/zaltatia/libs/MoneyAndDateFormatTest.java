package com.zaltatia.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zaltatia.libs.common.utils.DateUtil;
import com.zaltatia.libs.common.utils.MoneyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/**
 * Amounts and dates as the screens format them.
 */
public class MoneyAndDateFormatTest {
    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void pricesAndPoints() {
        // Price rows: "¥" + killling(amount) drops trailing zeros only.
        assertEquals("199", MoneyUtils.killling(199.00));
        assertEquals("12.5", MoneyUtils.killling(12.50));
        // Points: killling(doubleToDouble(price × 100)) first rounds away the binary error.
        assertEquals("115", MoneyUtils.killling(MoneyUtils.doubleToDouble(1.15 * 100)));
        assertEquals(50.0, MoneyUtils.doubleToDouble((10.0 - 9.5) * 100), 0);
        // Yuan with two decimals, split at the dot by the VIP and after-sale rows.
        assertEquals("70.00", MoneyUtils.doubleString(100 * 70.0 / 100));
        assertEquals("50", MoneyUtils.doubleString(12.5).split("\\.")[1]);
        assertEquals("0.30", MoneyUtils.doubleString(0.1 + 0.2));
        // Oil droplets for 3 advert codes at 9.9 each, and the withdrawal's 30 % share of 100.
        assertEquals("2970", MoneyUtils.finialDouble(3 * 9.9 * 100));
        assertEquals("3000", MoneyUtils.finialDouble(100 * 30 / 100.0 * 100));
    }

    @Test
    public void datesOfServerTimes() {
        long createTime = DateUtil.getTimeMins("2024-03-05 08:09:10");
        assertEquals("2024-03-05 08:09", DateUtil.timeStampYMDHM(createTime));
        assertEquals("2024年03月05日 08:09", DateUtil.timeStampYyMmDdHhMm(createTime));
        assertEquals("2024-03-05 08:09:10", DateUtil.timeStampToDate(createTime));
        assertEquals("2024-03-05 08:09", DateUtil.yyyyMMddHHmm("2024-03-05 08:09:10"));
        // The channel report's range: yesterday 00:00:00 to today 24:00:00.
        assertEquals("2024-03-04 00:00:00", DateUtil.timeStampYMD(createTime - 86400000L) + " 00:00:00");
        // Sign-in: two times of one calendar day give the same day text, midnight starts another.
        assertEquals(DateUtil.timeStampYMD(DateUtil.getTimeMins("2024-03-05 00:00:00")),
                DateUtil.timeStampYMD(DateUtil.getTimeMins("2024-03-05 23:59:59")));
        assertNotEquals(DateUtil.timeStampYMD(DateUtil.getTimeMins("2024-03-05 23:59:59")),
                DateUtil.timeStampYMD(DateUtil.getTimeMins("2024-03-06 00:00:00")));
    }
}
