/*
 * Immutable row value whose fields are set once in the constructor and only read through getters.
 * getPictureId returns the row id itself, so a row's pictures and its identity share one number.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.model;

/**
 * One row of the quiz tables. The id also names the question's four pictures.
 */
public class Question {
    private int id;
    private String answer;
    private String answerText;
    private int letterCount;
    private int type;
    private String singer;

    public Question(int id, String answer, String answerText, int letterCount, int type, String singer) {
        this.id = id;
        this.answer = answer;
        this.answerText = answerText;
        this.letterCount = letterCount;
        this.type = type;
        this.singer = singer;
    }

    public int getPictureId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerText() {
        return answerText;
    }

    public int getLetterCount() {
        return letterCount;
    }

    public String getSinger() {
        return singer;
    }
}
