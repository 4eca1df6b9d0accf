/*
 * Text view that measures at a fixed 23sp and, when its width is bounded and the text would
 * overflow, scales the font down in proportion so the whole string fits on one line before normal
 * measuring runs.
 */
package app.customer;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public final class AutoSizeTextView extends TextView {
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
      // Resets to 23sp on each measure so a size shrunk on an earlier pass does not carry over;
      // unit 2 is COMPLEX_UNIT_SP.
      this.setTextSize(2, 23.0F);
      // Shrinks the text to fit on one line when the width is bounded.
      if (View.MeasureSpec.getMode(widthMeasureSpec) != 0 && availableWidth > 0) {
         Paint paint = this.getPaint();
         String text = this.getText().toString();
         float textWidth = paint.measureText(text);
         if (textWidth > availableWidth) {
            float width = availableWidth;
            // Unit 0 is pixels, so the size scales linearly: 200px available and 250px of text at
            // 60px gives 60 * 200 / 250 = 48px.
            this.setTextSize(0, this.getTextSize() * width / textWidth);
         }
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public AutoSizeTextView(Context context) {
      super(context);
   }
}
