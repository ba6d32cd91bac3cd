/*
 * Plain JUnit test of the JSON parsers. A full scan report must yield one Scans entry per engine
 * with all its fields. Truncated or empty input, and a malformed upload reply, must give null
 * rather than throw.
 */
package com.talvirel.antivirus.booster.applock.antivirus.parser;

import com.talvirel.antivirus.booster.applock.antivirus.entity.VirusResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ResponseParserTest {

    /**
     * EntitiesTest also parses this report. It has two engines, one detecting and one whose result
     * is null.
     */
    public static final String REPORT = "{\"response_code\":1,\"md5\":\"abc\",\"positives\":1,\"total\":2,\"scans\":{"
            + "\"EngineA\":{\"detected\":true,\"version\":\"1.0\",\"result\":\"Trojan.X\",\"update\":\"20170101\"},"
            + "\"EngineB\":{\"detected\":false,\"version\":\"2.0\",\"result\":null,\"update\":\"20170102\"}}}";

    @Test
    public void scanRepliesAreParsedAndBadInputGivesNull() {
        VirusResponse response = ResponseParser.parseVirusResponse(REPORT);
        assertEquals(2, response.getScans().size());
        assertEquals("Scans{detected=true, version='1.0', result='Trojan.X', update='20170101'}",
                response.getScans().get("EngineA").toString());

        // A cut-off object and an empty string both come back as null.
        assertNull(ResponseParser.parseVirusResponse("{\"scans\":"));
        assertNull(ResponseParser.parseVirusResponse(""));

        assertNotNull(ResponseParser.parsePostFileResponse(
                "{\"response_code\":1,\"scan_id\":\"abc-1\",\"md5\":\"abc\",\"verbose_msg\":\"Scan request queued\"}"));
        assertNull(ResponseParser.parsePostFileResponse("[1,"));
    }
}
