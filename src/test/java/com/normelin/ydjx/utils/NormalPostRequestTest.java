/*
 * Builds a NormalPostRequest from a two-entry map and checks that it is a POST sending the map as
 * a UTF-8 form body. It also checks that parseNetworkResponse gives a JSONObject for JSON text and
 * a Volley ParseError for anything else.
 */
package com.normelin.ydjx.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.normelin.ydjx.AppTest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NormalPostRequestTest extends AppTest {

    @Test
    public void sendsItsMapAsFormFieldsAndTurnsNonJsonIntoParseError() throws Exception {
        // LinkedHashMap keeps insertion order, so the body's field order is fixed for the exact
        // string comparison.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("username", "student01");
        map.put("title", "午餐 a&b");
        NormalPostRequest request = new NormalPostRequest("https://api.school.example/interfaces/homeschool/x", null, null, map);
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", request.getBodyContentType());
        // Each pair is URL-encoded in UTF-8 and followed by &, including the last pair: a space
        // becomes + and & becomes %26.
        assertEquals("username=student01&title=%E5%8D%88%E9%A4%90+a%26b&", new String(request.getBody(), "UTF-8"));

        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json; charset=UTF-8");
        Response<JSONObject> ok = request.parseNetworkResponse(new NetworkResponse("{\"title\":\"午餐\"}".getBytes("UTF-8"), headers));
        assertEquals("午餐", ok.result.getString("title"));
        // The bad response yields an error result holding a ParseError instead of throwing.
        Response<JSONObject> bad = request.parseNetworkResponse(new NetworkResponse("<html>".getBytes("UTF-8"), headers));
        assertTrue(bad.error instanceof ParseError);
    }
}
