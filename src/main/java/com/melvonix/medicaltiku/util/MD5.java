/*
 * Computes the MD5 digest of a byte array and returns it as lowercase hex.
 */
package com.melvonix.medicaltiku.util;

import java.security.MessageDigest;

/** 
 * @ClassName: MD5
 * @Description: 生成MD5摘要
 */
public class MD5 {
    
    private MD5() {}
	
    //生成字符串的md5校验值
    public static final String getMessageDigest(byte[] buffer) {
    	char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
    	String resultString = null;
        try {
        	MessageDigest md = null;
    		md = MessageDigest.getInstance("MD5");
    		md.update(buffer);
    		byte[] bytes = md.digest();
    		int l = bytes.length;
    		// Two hex characters per digest byte, so the 16-byte MD5 digest yields 32 characters.
    		char[] out = new char[l << 1];
    		// two characters form the hex value.
    		for (int i = 0, j = 0; i < l; i++) {
    			// High nibble first: byte 0x3c gives '3' then 'c'; masking before the shift keeps
    			// negative bytes in 0-15.
    			out[j++] = hexDigits[(0xF0 & bytes[i]) >>> 4];
    			out[j++] = hexDigits[0x0F & bytes[i]];
    		}
    		resultString =  new String(out);
        } catch (Exception ex) {
        }
        // Null when the digest could not be computed, because the exception is swallowed.
        return resultString;
    }
}
