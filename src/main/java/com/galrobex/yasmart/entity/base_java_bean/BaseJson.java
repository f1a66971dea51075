/*
 * Serializable bean of protected fields with capitalized names, covering a status, a message,
 * several counters, a user id and a token string plus a boolean token flag. Its only behaviour is
 * reading and writing those fields. The two setToken overloads write different fields, so which
 * one runs depends on the argument type.
 */
package com.galrobex.yasmart.entity.base_java_bean;

import java.io.Serializable;

public class BaseJson implements Serializable {
    protected int Struct;
    protected String Message;
    protected int Gift;
    protected int Gold;
    protected int Experience;
    protected int Voucher;
    protected String Userid;

    protected String Token;

    /**
     * A separate field from Token. The boolean setToken overload writes it and isToken reads it.
     */
    protected boolean IsToken;

    public int getStruct() {
        return Struct;
    }

    public void setStruct(int struct) {
        Struct = struct;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getGift() {
        return Gift;
    }

    public void setGift(int gift) {
        Gift = gift;
    }

    public int getGold() {
        return Gold;
    }

    public void setGold(int gold) {
        Gold = gold;
    }

    public int getExperience() {
        return Experience;
    }

    public void setExperience(int experience) {
        Experience = experience;
    }

    public int getVoucher() {
        return Voucher;
    }

    public void setVoucher(int voucher) {
        Voucher = voucher;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    /**
     * Returns the token string. This is unrelated to isToken, which returns the boolean flag.
     */
    public String getToken() {
        return Token;
    }

    /**
     * The String overload; it sets Token and leaves IsToken unchanged.
     */
    public void setToken(String token) {
        Token = token;
    }

    public boolean isToken() {
        return IsToken;
    }

    /**
     * The boolean overload; it sets IsToken, not Token, even though it shares the name of the
     * string setter.
     */
    public void setToken(boolean isToken) {
        IsToken = isToken;
    }
}
