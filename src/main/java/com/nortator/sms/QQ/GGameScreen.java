package com.nortator.sms.QQ;

/** The SMS billing screen; GameSystem only keeps a field of this type. */
public class GGameScreen {
}
