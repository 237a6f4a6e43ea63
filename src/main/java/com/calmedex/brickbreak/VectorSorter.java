/*
 * Orders vectors by x, and by y when their x values are equal.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;

public class VectorSorter implements Comparator<Vector2> {        
     @Override
     public int compare( Vector2 v1, Vector2 v2 ) {
    	 return v1.x == v2.x ? Float.compare(v1.y, v2.y) : Float.compare(v1.x, v2.x);
     }
}
