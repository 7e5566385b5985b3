/*
 * Holds four figures, num and totalNum as ints and results and totalResults as doubles, behind
 * plain accessors. The class does no arithmetic, so totalNum and totalResults are stored as given
 * rather than derived from num and results.
 */
package com.data.yjh.entity;

public final class UnicomChildChannelEntity {
    private int num;

    private double results;

    private int totalNum;

    private double totalResults;

    public final int getNum() {
        return num;
    }

    public final double getResults() {
        return results;
    }

    public final int getTotalNum() {
        return totalNum;
    }

    public final double getTotalResults() {
        return totalResults;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setResults(double results) {
        this.results = results;
    }

    public final void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public final void setTotalResults(double totalResults) {
        this.totalResults = totalResults;
    }
}
