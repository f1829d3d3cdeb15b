/*
 * Strokes a shape as a zigzag. The outline is flattened to line segments and walked at fixed
 * intervals, and each sample point is pushed sideways by width, alternating left and right of the
 * direction of travel. The resulting polyline goes to baseStroke, a 1-pixel BasicStroke by
 * default, which produces the final outline. The static limit, set to 70 at class load if still
 * zero, must be nonzero for the walk to emit its samples.
 */
package com;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

public class ParallelStroke implements Stroke {
   /**
    * width is the sideways offset of each zigzag point, and spacing the distance along the path
    * between points.
    */
   private float width = 10.0F;
   private float spacing = 10.0F;
   private Stroke baseStroke;
   private static int limit;

   static {
      if (getLimit() == 0) {
         setLimit(70);
      }
   }

   public ParallelStroke(float width, float spacing) {
      this(new BasicStroke(1.0F), width, spacing);
   }

   public ParallelStroke(Stroke baseStroke, float width, float spacing) {
      this.baseStroke = baseStroke;
      this.width = width;
      this.spacing = spacing;
   }

   public Shape createStrokedShape(Shape shape) {
      GeneralPath path = new GeneralPath();
      // Flatness 1.0 turns curves into lines, so only MOVETO, LINETO and CLOSE segments reach the
      // switch.
      PathIterator iterator = new FlatteningPathIterator(shape.getPathIterator(null), 1.0);
      int flag = getLimit();
      float[] coords = new float[6];
      float moveX = 0.0F;
      float moveY = 0.0F;
      float lastX = 0.0F;
      float lastY = 0.0F;
      float next = 0.0F;
      int count = 0;

      while (!iterator.isDone()) {
         int segment = iterator.currentSegment(coords);
         segmentBlock: {
            switch (segment) {
               case PathIterator.SEG_MOVETO:
                  moveX = lastX = coords[0];
                  moveY = lastY = coords[1];
                  path.moveTo(moveX, moveY);
                  // The first zigzag point of each subpath lies half a spacing from its start,
                  // e.g. 5 for spacing 10.
                  next = this.spacing / 2.0F;
                  if (flag == 0) {
                     coords[0] = moveX;
                     coords[1] = moveY;
                     break;
                  }
                  break segmentBlock;
               case PathIterator.SEG_LINETO:
                  break;
               case PathIterator.SEG_CLOSE:
                  // Closing is treated as a line back to the subpath start, so the closing edge is
                  // zigzagged too.
                  coords[0] = moveX;
                  coords[1] = moveY;
                  break;
               default:
                  break segmentBlock;
            }

            float x = coords[0];
            float y = coords[1];
            float dx = x - lastX;
            float dy = y - lastY;
            // A zero-length segment never enters the walk because next stays above zero, which
            // also keeps scale from dividing by zero.
            float distance = (float)Math.sqrt((double)(dx * dx + dy * dy));
            int state;
            walk: {
               if (distance >= next) {
                  float scale = 1.0F / distance;

                  do {
                     if (!(distance >= next)) {
                        break;
                     }

                     // Sample point at distance next along the segment; scale normalises (dx, dy)
                     // to unit length.
                     float pointX = lastX + next * dx * scale;
                     float pointY = lastY + next * dy * scale;
                     state = count & 1;
                     if (flag == 0) {
                        break walk;
                     }

                     // alternate sides of the path to draw the zigzag
                     if (state == 0) {
                        // (dy, -dx) times scale is the unit normal, so the point moves width units
                        // to one side; the else branch uses the opposite side.
                        path.lineTo(pointX + this.width * dy * scale, pointY - this.width * dx * scale);
                        if (flag == 0) {
                           path.lineTo(pointX - this.width * dy * scale, pointY + this.width * dx * scale);
                        }
                     } else {
                        path.lineTo(pointX - this.width * dy * scale, pointY + this.width * dx * scale);
                     }

                     next += this.spacing;
                     // count is never reset, so the left/right alternation carries over between
                     // segments and subpaths.
                     count++;
                  } while (flag != 0);
               }

               // Carries leftover distance into the next segment. Spacing 10 over a first segment
               // 25 long samples at 5, 15 and 25; next reaches 35 and drops to 10.
               next -= distance;
               lastX = x;
               lastY = y;
               state = segment;
            }

            // state holds the segment type here, so only a CLOSE segment closes the zigzag path.
            if (state == PathIterator.SEG_CLOSE) {
               path.closePath();
            }
         }

         iterator.next();
         if (flag == 0) {
            break;
         }
      }

      return this.baseStroke.createStrokedShape(path);
   }

   public static void setLimit(int value) {
      limit = value;
   }

   public static int getLimit() {
      return limit;
   }

   public static int fallbackLimit() {
      return getLimit() == 0 ? 76 : 0;
   }
}
