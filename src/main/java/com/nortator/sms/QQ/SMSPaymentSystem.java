/*
 * Holds SMS billing settings in public static fields shared across the game, plus helpers that
 * prepare a billing message. The helpers are a digit-and-letter shift cipher with a trailing check
 * digit and its inverse, splitting text into fields and looking lines up by key, validating
 * destination numbers and codes, and randomly picking an index whose destination matches a
 * requested number mode. The single instance, reached through getInstance, keeps no configuration
 * of its own. Setters overwrite the static fields directly. readDcnFile loads text from a bundled
 * resource through the activity.
 */
package com.nortator.sms.QQ;

import com.nortator.canting.CantingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class SMSPaymentSystem {

	/**
	 * Set by the constructor, so it refers to the last instance created; getInstance creates one
	 * only while this is null.
	 */
	public static SMSPaymentSystem stat = null;
	
	/** 该变量用于指定使用哪一条通道进行计费的，0指定的是一号通道，1指定的是二号通道 */
	public static final int CHANNEL_ONE = 0;
	
	public static final int CHANNEL_TWO = 1;
	/** 本地发送短信的方式 */
	public static final int SMSMODE = 0;
	
	public static final int ICSON = 3;
	
	public static final int DOMODE = 1;
	public static final int DEFAULT = 0;
	public static final int BWTX = 2;
	/** 这两个常量用于选取计费号码的模式：模糊或精确（号码以X开头） */
    public final static int MODE_FUZZY = 0;
    
    public final static int MODE_ACCURATE = 1;
    
    public final static int POCKET_PASS = 1;
    
    public static Random random = new Random();
    
    public static String propsDesc = null;
    
    public static int propPrice = 0;
    /** 这里的默认值为1，表示没有初始化的时候，计费方式为二号计费 */
    public static int CHANNEL_TYPE = 1;
    
    /**
     * This counter, SEND_CURRENT_NUM and SEND_TOTAL_NUM are reset together by setSmsSendTotalNum.
     */
    public static int SEND_START_NUM = 0;
    
    public static int SEND_CURRENT_NUM = 0;
    
    public static int SEND_TOTAL_NUM = 0; 
    
    public static int SEND_MODE = 0;
    
    /** 当乐分配的模糊指令数字串 */  
    public static String CHANEL_DCN_NAME = "51803201102";
    
    /** 发送内容 */
    public static String CHANNEL_UPLINK_CONTENT = null;
    
    /** 上行号码 */
    public static String CHANNEL_UPLINK_NUMBER = "1066622603";
    
    /** 发送描述 */
    public static String CHANNEL_UPLINK_DESC = "";
    
    public static String CHANNEL_UPLINK_FREE_CONTENT = null;
    
    public static String CHANNEL_UPLINK_FREE_NUMBER = null;
    
    /** 当乐有计费点代码 */
    public static String[] DJSMSCodePrefixesAndSuffixes = null;
    
    /** 当乐有计费点号码 */
    public static String[] DJSMSDest = null;
    
    /** 当乐有计费点描述 */
    public static String[] DJSMSDesc = null;
    
    /** 当乐免费点代码 */
    public static String[] DJFreeCodePrefixesAndSuffixes = null;
    
    /** 当乐免费点号码 */
    public static String[] DJFreeDest = null;
    
    /** 计费是否已完成 */
    public static boolean ChargesAreCompleted = true;
    
    /** 当乐运营商指令细分 */
    public static int SP_NAME = -1;
    
    /**
     * 计费方式：默认 为当乐，所以FEEMODE 0=djsms or 3=icson; 1=dosms 2=bwtx
     */
    public static int FEEMODE=DEFAULT;
   

    private final String QUDAOId = "Z600";

    /**
     * Publishing itself into stat is what lets getInstance return this object on later calls
     * instead of building another.
     */
    private SMSPaymentSystem() {
        stat = this;
    }
    
    public static SMSPaymentSystem getInstance() {
        return stat == null ? new SMSPaymentSystem() : stat;
    }

    public static void setPropsDesc(String propsDesc) {
        SMSPaymentSystem.propsDesc = propsDesc;
    }

    public static void setPropPrice(int propPrice) {
        SMSPaymentSystem.propPrice = propPrice;
    }

    public void setChannelType(int channelType) {
        CHANNEL_TYPE = channelType;
    }

    public void setChannelSendMode(int channelMode) {
        SEND_MODE = channelMode;
    }

    /**
     * Rejects zero or negative counts with NumberFormatException before any field changes, so
     * after a failure the previous total and counters are left as they were.
     */
    public static void setSmsSendTotalNum(int totalNum) {
        if (totalNum <= 0)
            throw new NumberFormatException("发送的短信数量必须大于或等于 1");

        SEND_TOTAL_NUM = totalNum;
        SEND_CURRENT_NUM = 0;
        SEND_START_NUM = 0;
    }

    public void setSmsSp(int spName) {
        SP_NAME = spName;
    }

    /**
     * Accepts only exactly 11 ASCII digits. Anything else, such as a 10-digit string or one
     * containing a letter, prints a message and keeps the current value.
     */
    public static void setChanelDcnName(String CHANEL_DCN_NAME) {
        if (CHANEL_DCN_NAME == null || CHANEL_DCN_NAME.length() != 11) {
            System.out.println("设置当乐分配的模糊指令失败");
            return;
        }

        for (int i = 0; i < CHANEL_DCN_NAME.length(); i++) {
            char ch = CHANEL_DCN_NAME.charAt(i);
            if (ch < '0' || ch > '9') {
                System.out.println("设置当乐分配的模糊指令失败");
                return;
            }
        }

        SMSPaymentSystem.CHANEL_DCN_NAME = CHANEL_DCN_NAME;
    }
    
    /**
     * Shifts each ASCII digit and uppercase letter forward by three, wrapping within its range,
     * and leaves other bytes as they are. It then appends the last digit of the sum of the
     * original byte values. Example "A1": 'A' becomes 'D', '1' (49) is below '7' so it becomes
     * '4', and the sum 65+49=114 gives check digit 4, so the result is "D44". Bytes come from the
     * platform default charset.
     */
    public String encode(String str) {
        byte bytes[] = str.getBytes();
        
        byte nbytes[] = new byte[bytes.length];
        
        int checkNum = 0;
        
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            
            checkNum += b;
            
            if (b >= 48 && b <= 57) {
                // Digits 0 to 6 move up three; 7, 8 and 9 wrap to 0, 1 and 2.
                b += b < '7' ? 3 : -7; 
            } else if (b >= 65 && b <= 90) {
                // Letters A to W move up three; X, Y and Z wrap to A, B and C.
                b += b < 'X' ? 3 : -23; 
            }
                
            nbytes[i] = b;
        }    
        
        return new String(nbytes) + String.valueOf(checkNum % 10);    
    }
    
    /**
     * Reverses encode. It first drops one trailing carriage return, then the final character (the
     * check digit), which is discarded without being compared. It then shifts digits and uppercase
     * letters back by three. Example "D44": dropping the last '4' leaves "D4", 'D' is above 'C' so
     * it becomes 'A', and '4' is above '2' so it becomes '1', giving "A1". A non-null input must
     * hold at least one character, or substring throws.
     */
    public String decode(String str) {
        if (str != null) {
            if (str.length() > 1 && str.endsWith("\r"))
                str = str.substring(0, str.length() - 1);
            
            String nStr = str.substring(0, str.length() - 1);
            
            byte bytes[] = nStr.getBytes();
            
            byte nbytes[] = new byte[bytes.length];
            
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                
                if (b >= 48 && b <= 57) {
                    b += b <= '2' ? 7 : -3;
                } else if (b >= 65 && b <= 90) {
                    b += b <= 'C' ? 23 : -3;
                }
                    
                nbytes[i] = b;
            }    
            
            return new String(nbytes);  
        }
        
        return null;
    }
    
    /**
     * Appends ":" to the key and returns the remainder of the first entry that starts with that
     * prefix. For key "num", the entry "num:1066" yields "1066". It returns null when nothing
     * matches or either argument is null. Array entries must be non-null, since startsWith is
     * called on each.
     */
    public String readLine(String str[], String line) {
        String s = null;
        
        if (str != null && line != null) {
            line = line.concat(":");
            
            line = line.trim();
            
            int lineLen = line.length();
            
            for (int i = 0; i < str.length; i++) {
                if (str[i].startsWith(line))
                    return str[i].substring(lineLen);
            }
        }
        
        return s;
    }
    
    /**
     * Splits at every occurrence of the separator and keeps empty pieces between adjacent
     * separators. A trailing separator adds no empty final piece, because the loop stops once
     * index reaches length. Example "a,,b," with ',' gives ["a", "", "b"]. An empty string gives
     * an empty array, and null gives null.
     */
    public String[] parseText(String string, char s) {
        if (string != null) {
            Vector vec = new Vector(1, 1);
            
            int length = string.length();
            
            for (int index = 0; index < length;) {
                int i = string.indexOf(s, index);
                
                if (i != -1) {
                    vec.addElement(string.substring(index, i));
                    index = i + 1;
                } else {
                    vec.addElement(string.substring(index));
                    index = length;
                }
            }
            
            String strs[] = new String[vec.size()];
            
            vec.copyInto(strs);
            
            return strs;
        }
        
        return null;
    }
    
    /**
     * Considers only the first min(Dest.length, Code.length) pairs, and a pair qualifies only when
     * both entries are non-null. Accurate mode wants destinations starting with "X"; fuzzy mode
     * wants those that do not. Each pass makes up to 100 random draws. If none lands on a
     * qualifying index, the mode flips for a second pass. It returns -1 when either array is null,
     * when there are no pairs, or when the mode is neither constant.
     */
    public int getIdx(String[] Dest, String[] Code, int smsSendMode) {
    	if (Dest == null || Code == null)
    		return -1;
    	
        int destLength = Dest.length;
        
        int codeLength = Code.length;
        
        int currentMinLength = destLength > codeLength ? codeLength : destLength;
    	
        int index = -1;
        
        boolean[] array = new boolean[currentMinLength];
        
        // 先按指定模式随机选取，找不到时再换另一种模式尝试
        for (int k = 0; k < 2; k++) {        
        	int count = 0;
           
        	if (smsSendMode == MODE_ACCURATE) {
        		for (int i = 0; i < currentMinLength; i++) {
        			if (Dest[i] != null && Code[i] != null && Dest[i].startsWith("X")) {
        				array[i] = true;
        				count++;
        			}
        		}
        		
        		if (count > 0) {
        			for (int i = 0; i < 100; i++) {
        				// The unsigned shift clears the sign bit, so the remainder always falls in
        				// 0..currentMinLength-1.
        				index = (random.nextInt() >>> 1) % currentMinLength;        				
        				if (array[index])
        					return index;
        			}
        		}        		
        	} else if (smsSendMode == MODE_FUZZY) {
        		index = -1;
        		
        		for (int i = 0; i < array.length; i++)
        			array[i] = false;
        		
        		count = 0;
        		
        		for (int i = 0; i < currentMinLength; i++) {
        			if (Dest[i] != null && Code[i] != null && !Dest[i].startsWith("X")) {
        				array[i] = true;
        				count++;
        			}
        		}
        		
        		if (count > 0) {
        			for (int i = 0; i < 100; i++) {
        				index = (random.nextInt() >>> 1) % currentMinLength;
        				if (array[index])
        					return index;
        			}
        		}
        	}
        	
        	// Switching modes here makes the second loop pass try the other kind of destination.
        	if (smsSendMode == MODE_FUZZY) {
        		smsSendMode = MODE_ACCURATE;
        	} else if (smsSendMode == MODE_ACCURATE) {
        		smsSendMode = MODE_FUZZY;
        	}
        }
        
        return index;
    }    
    
    /**
     * True when every character is a digit, except that the first character may be 'X'. "X123"
     * passes, "1X2" fails, and an empty string passes because the loop has nothing to reject.
     */
    public boolean isHaveOkDJSMSDest(String djsmDest) {
    	if (djsmDest == null)
    		return false;
    	
    	boolean haveOk = true;
    	
    	for (int i = 0; i < djsmDest.length(); i++) {
    		char ch = djsmDest.charAt(i);
    		
    		if ((ch >= '0' && ch <= '9') || (i == 0 && ch == 'X')) {
    			// do nothing
    		} else {
    			haveOk = false;
    			break;
    		}
    	}
    	
    	return haveOk;
    }
    
    /**
     * True only when the code contains exactly one '|' and neither begins nor ends with it.
     * "ab|cd" passes, while "ab|c|d", "|ab" and "abcd" fail.
     */
    public boolean isHaveOkDJSMSCode(String djsmCode) {
    	if (djsmCode == null || djsmCode.startsWith("|") || djsmCode.endsWith("|"))
    		return false;
    	
    	int index = 0;
    	
    	int count = 0;
    	
    	while (index < djsmCode.length()) {
        	int i = djsmCode.indexOf("|", index);
        	
        	if (i != -1) {
        		count++;
        		index = i + 1;
        	} else {
        		break;
        	}
    	}
    	
    	if (count == 1)
    		return true;
    	else
    		return false;
    }
    
    /**
     * True when at least one index below the shorter array's length has both entries non-null.
     */
    public boolean checkHaveOkNumber(String[] Dest, String[] Code) {
    	if (Dest == null || Code == null)
    		return false;
    	
        int destLength = Dest.length;
        
        int codeLength = Code.length;
        
        int currentMinLength = destLength > codeLength ? codeLength : destLength;
    	
        int count = 0;
        
        for (int i = 0; i < currentMinLength; i++) {
        	if (Dest[i] != null && Code[i] != null)
        		count++;
        }
        
        if (count > 0)
        	return true;
        else 
        	return false;
    }
    
    /**
     * Returns null when the resource is absent, when available() fails, or when a read fails.
     * Otherwise it returns the bytes decoded as UTF-8 and trimmed.
     */
    public String readDcnFile() {
        InputStream is = CantingActivity.getInstance().getInputStream("/dcn.bin");
        String dcnNums = null;
        
        if (is != null) {
	        int available = 0;
	        try {
	            available = is.available();
	        } catch (IOException e) {
	            return dcnNums;
	        }
	        
	        // The buffer is sized from available(), so the resource is expected to report its full
	        // length in that one call.
	        byte byteVals[] = new byte[available];
	        
	        int index = 0;
	        
	        try {
	            while (true) {
	                int val = is.read();
	                
	                if (val == -1)
	                    break;
	                
	                byteVals[index++] = (byte)val;
	            }
	        } catch (IOException e) {
	            return null;
	        } 
	        
	        try {
	            // If UTF-8 were unsupported, dcnNums would stay null.
	            dcnNums = new String(byteVals, "UTF-8").trim();
	        } catch (UnsupportedEncodingException e) {            
	        }
        }
        
        return dcnNums;
    }
    
    /**
     * Returns the position of the first listed name found anywhere in str, or 0 when none is
     * found. Slot 0 is an empty placeholder that the loop skips, so 0 always means no match. str
     * must not be null.
     */
    public int getSpName(String str) {
        String spNames[] = new String[] { "", 
                                      	  "北京掌上通网络技术有限公司",
                                      	  "北京北纬通信科技股份有限公司", 
                                      	  "长沙掌讯公司"
                                      	}; 

        for (int i = 1; i < spNames.length; i++) {
            if (str.indexOf(spNames[i]) != -1)
                return i;
        }
        
        return 0;
    }    

    /**
     * 设置计费通道及计费模式，始终返回 true
     */
    public boolean setAccessToBillingChannelAndModel(
            MIDlet aMIDlet, int channelType, int price, int smsSendMode) {
        // None of the arguments are read, and no field changes here.
        return true;
    }
    
    /**
     * The number has a default value, but the content stays null until assigned, so this is false
     * until content is set.
     */
    public boolean checkContent() {    
        return CHANNEL_UPLINK_CONTENT != null && CHANNEL_UPLINK_NUMBER != null;
    }
}
