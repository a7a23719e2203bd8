/*
 * Spreads a handicap stroke allowance across the holes of a HandicapHoleRanking. Every hole first
 * gets the whole-round share, then the remainder goes one stroke each to holes taken in rank order
 * from a rank-to-hole TreeMap. Negative allowances subtract instead, and their remainder goes to
 * holes from the highest rank number down.
 */
package com.garmin.android.apps.golf.service;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HandicapStrokesUtil{

    @NonNull
    public static List<Integer> getHandicapStrokes(@NonNull Integer strokes, @NonNull HandicapHoleRanking ranking){
        int noOfHoles = ranking.getTotalNoOfHoles();
        int multiplier = strokes < 0 ? -1 : 1;
        // Int division already truncates toward zero before floor sees it: 20 strokes on 18 holes
        // gives 1, -20 gives -1; a ranking with zero holes throws ArithmeticException here.
        int rounds = new Double(Math.floor(strokes/(noOfHoles))).intValue();
        int strokeCount = Math.abs(rounds);
        List<Integer> handicapStrokes = new ArrayList<>(Collections.nCopies(noOfHoles, strokeCount*multiplier));

        // With 20 strokes on 18 holes this is 2, so the holes ranked 1 and 2 get a second stroke;
        // with -20 the holes ranked 18 and 17 end at -2.
        int holesWithExtraStrokes = Math.abs(strokes)-(noOfHoles*strokeCount);
        Map<Integer,Integer> handicapHoleOrder = getHoleHandicapRank(ranking, strokes);

        Iterator<Integer> itr = handicapHoleOrder.keySet().iterator();
        while((holesWithExtraStrokes>0) && itr.hasNext()){
            Integer holeHandRank = handicapHoleOrder.get(itr.next());
            Integer strokeCnt = handicapStrokes.get(holeHandRank-1) + multiplier;
            handicapStrokes.set(holeHandRank-1, strokeCnt);
            --holesWithExtraStrokes;
        }

        return handicapStrokes;
    }

    private static Map<Integer,Integer> getHoleHandicapRank(@NonNull HandicapHoleRanking ranking, @NonNull Integer strokes){
        //It's a treemap because we have to sort the holes by ranking
        Map<Integer,Integer> holeOrder;
        if(strokes<0){
            holeOrder = new TreeMap<>(Collections.reverseOrder());
        } else {
            holeOrder = new TreeMap<>();
        }

        int counter = 1;
        for(int i=1;i<=ranking.getTotalNoOfHoles();++i){
            Integer hole = i;
            Integer rank = ranking.getHandicapRankingForHole(hole);
            // If two holes share a rank, the later hole replaces the earlier one, leaving fewer
            // keys and so fewer holes able to take an extra stroke.
            holeOrder.put(rank,counter);
            ++counter;
        }

        return holeOrder;
    }
}
