/*
 * Sends a Volley POST whose string map becomes the form parameters, then parses the reply body
 * into a JSONObject for the success listener. Decoding or JSON errors become a ParseError, which
 * Volley passes to the error listener instead.
 */
package com.normelin.ydjx.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {
      private Map<String, String> mMap;
      private Response.Listener<JSONObject> mListener;
      public NormalPostRequest(String url,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                  Map<String, String> map) {
            super(Method.POST, url, errorListener);
		  // 超时 100 秒，重试 1 次
		  super.setRetryPolicy(
				  new DefaultRetryPolicy(
						  100000,
						  1,
						  1.0f)
		  );
            mListener = listener;
            mMap = map;
      }
      
                  
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
            // Volley's default body encoding sends this map form-encoded in the POST body.
            return mMap;
      }
      
            @Override
     protected Response<JSONObject> parseNetworkResponse(
                 NetworkResponse response) {
       try {
           // Decodes the bytes with the charset named in the Content-Type header, falling back to
           // Volley's default when none is given.
           String jsonString = new String(response.data,
                   HttpHeaderParser.parseCharset(response.headers));
           return Response.success(new JSONObject(jsonString),
                   HttpHeaderParser.parseCacheHeaders(response));
       } catch (UnsupportedEncodingException e) {
          return Response.error(new ParseError(e));
      } catch (JSONException je) {
          return Response.error(new ParseError(je));
     }
 }
            
            
      @Override
      protected void deliverResponse(JSONObject response) {
            mListener.onResponse(response);
      }
}
