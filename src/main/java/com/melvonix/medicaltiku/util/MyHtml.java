/*
 * Normalizes an HTML fragment by running five case-insensitive regex replacements in a fixed order
 * and then trimming the result.
 */
package com.melvonix.medicaltiku.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyHtml {
	/** 多个html连续标签之间的空白 */
	private final static String REGEX_EMPTY = "\\s+";
	/** 换行符 */
	private final static String REGEX_BR = "<br/>";
	/** IMG标签中名字替换 */
	private final static String REGEX_IMGSRC = "imgsrc";

	/** <p>开头 */
	private final static String REGEX_P = "<p>";
	/** </p>结尾 */
	private final static String REGEX_PP = "</p>";

	/**
	 * 整理html内容
	 * 
	 * @param htmlStr
	 *            需要处理的html内容
	 * @Modified:1.去除空白。2.去除换行符号。3.还原img标签中的空格。4.将p标签替换为div标签。
	 */
	public static String delHTMLTag(String htmlStr) {
		// Removes every whitespace run, including spaces inside tags, so "<img src=a>" becomes
		// "<imgsrc=a>"; the imgsrc step below puts back only that one space.
		Pattern p = Pattern.compile(REGEX_EMPTY, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(htmlStr);
		htmlStr = m.replaceAll("");

		// Because whitespace is already gone, "<br />" has become "<br/>" and is removed as well;
		// "<br>" is not matched.
		p = Pattern.compile(REGEX_BR, Pattern.CASE_INSENSITIVE);
		m = p.matcher(htmlStr);
		htmlStr = m.replaceAll("");

		// Matches "imgsrc" anywhere in the text, not only inside tags.
		p = Pattern.compile(REGEX_IMGSRC, Pattern.CASE_INSENSITIVE);
		m = p.matcher(htmlStr);
		htmlStr = m.replaceAll("img src");

		// Only a bare <p> is matched; a p tag with attributes now reads like "<pclass=x>" and is
		// left as it is.
		p = Pattern.compile(REGEX_P, Pattern.CASE_INSENSITIVE);
		m = p.matcher(htmlStr);
		htmlStr = m.replaceAll("<div>");

		p = Pattern.compile(REGEX_PP, Pattern.CASE_INSENSITIVE);
		m = p.matcher(htmlStr);
		htmlStr = m.replaceAll("</div>");

		return htmlStr.trim(); // 返回文本字符串
	}
}
