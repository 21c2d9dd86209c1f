/*
 * Reads a text file into one string with a running line index put before each line, and writes a
 * string back to a file as UTF-8; main chains these to copy a fixed input file into a new file
 * named after the current time.
 */
package com.normezo.kwatchmanager.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.TextHelpers;

public class FileOperation {
	public FileOperation() {
	}

	public static boolean createFile(File oFile) {
		if (!oFile.exists()) {
			try {
				oFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;

	}

	public static void main(String[] args) throws IOException {
		File f = new File("d:/hello.txt");
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String strDate = format.format(now);
		// The yyyyMMddHHmmss pattern gives a 14-digit file name, so a new file is made for each
		// second.
		File fn = new File(TextHelpers.concat3("d:/", strDate, ".txt"));
		String strContent = readTxtFile(f);
		createFile(fn);
		writeTxtFile(strContent, fn);
	}

	public static String readTxtFile(File file) throws IOException {
		String content = null;
		FileReader reader = new FileReader(file);
		BufferedReader br = new BufferedReader(reader);
		String line = null;
		int count = 0;
		while ((line = br.readLine()) != null) {
			// Each line gets its zero-based index in front and CRLF after it, so lines "a" and "b"
			// give "0a\r\n1b\r\n"; an empty file leaves content null.
			content = (content == null ? "" : content) + count + line + "\r\n";
			count++;
		}
		br.close();
		reader.close();
		System.out.println("\u00b6\u00c1\u00c8\u00a1\u00ce\u00c4\u00bc\u00fe\u00b5\u00c4\u00c4\u00da\u00c8\u00dd\u00ca\u00c7\u00a3\u00ba \r\n" + content);
		return content;
	}

	public static boolean writeTxtFile(String content, File fileName)
			throws UnsupportedEncodingException, IOException {
		FileOutputStream o = new FileOutputStream(fileName);
		// Always encodes as UTF-8, whatever the platform default is, and replaces any existing
		// content of the file.
		o.write(content.getBytes("UTF-8"));
		o.close();
		return true;
	}

}
