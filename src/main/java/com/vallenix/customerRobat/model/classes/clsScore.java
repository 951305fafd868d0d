package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One score entry of a profile. ScoreDate is kept as the server's string and is not parsed.
 */
public class clsScore implements Serializable {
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

    /**
     * This no-arg constructor lets Gson create instances. Fields stay null or 0 until set.
     */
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
}
