/*
 * Declares a method for sending an SMS verification code; its body is empty.
 */
package com.drarinex.mobile.app.activities.security;

public class SMSVerifycationHelper {

	public  void sendSMSVerifycationCode(){
		
	}

}
