/*
 * One score entry (date text, int score, comment) that can travel both as a Java Serializable and
 * as an Android Parcelable; CREATOR and writeToParcel must handle the three values in the same
 * order.
 */
package com.vallenix.customerRobat.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsScore implements Serializable, Parcelable {
    @SerializedName("ScoreDate")
    @Expose
    private String ScoreDate;
    @SerializedName("Score")
    @Expose
    private int Score;
    @SerializedName("ScoreComment")
    @Expose
    private String ScoreComment;

    public clsScore(String ScoreDate, int Score, String ScoreComment) {
        this.ScoreDate = ScoreDate;
        this.Score = Score;
        this.ScoreComment = ScoreComment;
    }

    public clsScore() {
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String scoreDate) {
        ScoreDate = scoreDate;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getScoreComment() {
        return ScoreComment;
    }

    public void setScoreComment(String scoreComment) {
        ScoreComment = scoreComment;
    }

    // fragListScores hands the list on in its arguments as Parcelables.
    public static final Creator<clsScore> CREATOR = new Creator<clsScore>() {
        @Override
        public clsScore createFromParcel(Parcel in) {
            // Reads string, int, string in the order writeToParcel wrote them and passes them
            // straight to the constructor, whose parameters are date, score, comment; adding a
            // field means changing both sides the same way.
            return new clsScore(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public clsScore[] newArray(int size) {
            return new clsScore[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits three plain values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Date first, then score, then comment; this order is the parcel format createFromParcel
        // expects.
        dest.writeString(ScoreDate);
        dest.writeInt(Score);
        dest.writeString(ScoreComment);
    }
}
