package com.bn.qa.blade;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

/**
 * Class which gets/extracts different parameters from txt file.
 *
 */
public class GetCommandsListToExecute {
	
	/**
	 * Method which extracts lines/commands from text file and returns them into ArrayList.
	 * 
	 * @param filename - File which has lines/commands which must be run.
	 * @return cmdList - List of commands/lines.
	 * @throws Exception
	 */
	public static ArrayList commandExtractor(final String filename) throws Exception{
		
		ArrayList cmdList = new ArrayList();
		String textLine = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		// The bound rises as lines are read, so the loop runs one step past the last line and that
		// final readLine returns null.
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				// Any line containing "command" is kept, including lines where the word appears
				// outside the "command:" key.
				if(textLine.contains("command")){
					
					cmdList.add(textLine);
				
				}
			}catch(NullPointerException ex){
				
				// A null line at end of file lands here and ends the loop's work without adding
				// anything.
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		return cmdList;
	}
	
	/**
	 * Method which extracts port name/number from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return textLineOut - String with parsed parameter which has port name/number.
	 * @throws Exception
	 */
	public static String portNameExtractor(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				if(textLine.contains("port:")){
				
					// Only the "port:" label is removed; when several lines contain "port:", the
					// last one wins.
					textLineOut = textLine.replace("port:", "").trim();
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		return textLineOut;
	}
	
	/**
	 * Method which extracts amount of loops from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return textLineOut - Amount of loops in integer.
	 * @throws Exception
	 */
	public static int loopsAmount(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				if(textLine.contains("loops:")){
				
					textLineOut = textLine.replace("loops:", "").trim();
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		// If no line contains "loops:", the empty string reaches parseInt and a
		// NumberFormatException is thrown.
		return Integer.parseInt(textLineOut);
	}

}
