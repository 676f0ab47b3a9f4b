/*
 * Appends one line per call to logs/fileName, reopening and closing the file each time so every
 * entry is written immediately.
 */
package com.bn.qa.blade;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SaveFullLogs {
	
	
	public static void savingLogs(String fileName, String logs) throws IOException{
		
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("logs/" + fileName, true)));
		
		out.println(logs);
		
		out.close();
	}

}
