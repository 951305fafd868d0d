/*
 * Represents one chat message for JSON transfer: an id, text, an int type, date and time strings,
 * a cell number, a file, an image url and a company id. It also has two fields without Gson
 * annotations that hold read and send state locally. Every constructor copies the company id from
 * the MyApplication instance, so that instance must exist before a message is built. No
 * constructor sets CellNo, MessageFile or ImgUrl, so they start null.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsMessage implements Serializable {
    @Expose
    @SerializedName("MessageID")
    private long MessageID;
    @Expose
    @SerializedName("MessageTxt")
    private String MessageTxt;
    @Expose
    @SerializedName("MessageDate")
    private String MessageDate;
    @Expose
    @SerializedName("MessageTime")
    private String MessageTime;
    @Expose
    @SerializedName("CellNo")
    private String CellNo;
    @Expose
    @SerializedName("MessageFile")
    private String MessageFile;
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;
    @Expose
    @SerializedName("ImgUrl")
    private String ImgUrl;

    private String MessageStatusRead;
    private boolean statusSend;
    @Expose
    @SerializedName("MessageType")
    private int MessageType;

    /**
     * Leaves statusSend false. In the argument list the type comes before the date and time,
     * unlike the order of the fields.
     */
    public clsMessage(long messageID, String messageTxt, int messageType, String messageDate, String messageTime) {
        MessageID = messageID;
        MessageTxt = messageTxt;
        MessageType =messageType;
        MessageDate = messageDate;
        MessageTime = messageTime;
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Fills only the company id; all other fields keep their default values.
     */
    public clsMessage() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Same as the five-argument constructor but also records statusSend.
     */
    public clsMessage(long messageID, String messageTxt, int messageType, String messageDate, String messageTime,boolean statusSend) {
        MessageID = messageID;
        MessageTxt = messageTxt;
        MessageType =messageType;
        MessageDate = messageDate;
        MessageTime = messageTime;
        this.statusSend = statusSend;
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }
    public long getMessageID() {
        return MessageID;
    }

    public void setMessageID(long messageID) {
        MessageID = messageID;
    }

    public String getMessageTxt() {
        return MessageTxt;
    }

    public void setMessageTxt(String messageTxt) {
        MessageTxt = messageTxt;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getMessageDate() {
        return MessageDate;
    }

    public void setMessageDate(String messageDate) {
        MessageDate = messageDate;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    /**
     * Null until setMessageStatusRead is called, since no constructor fills it.
     */
    public String getMessageStatusRead() {
        return MessageStatusRead;
    }

    public void setMessageStatusRead(String messageStatusRead) {
        MessageStatusRead = messageStatusRead;
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    /**
     * Returns the in-memory send flag, which is false unless the six-argument constructor or
     * setStatusSend set it.
     */
    public boolean getStatusSend() {
        return statusSend;
    }

    public void setStatusSend(boolean statusSend) {
        this.statusSend = statusSend;
    }
    public String getMessageFile() {
        return MessageFile;
    }

    public void setMessageFile(String messageFile) {
        this.MessageFile = messageFile;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    /**
     * Set only through the setter below or by deserializing the "ImgUrl" key.
     */
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.ImgUrl = imgUrl;
    }
}
