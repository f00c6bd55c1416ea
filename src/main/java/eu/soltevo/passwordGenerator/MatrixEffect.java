/*
 * Draws falling random digits. onSizeChanged makes an off-screen bitmap the size of the view and
 * one drop per 20-pixel column. Each onDraw copies that bitmap to the screen, paints a faint
 * primary-colour rectangle over it, then draws one new character per column. Older characters fade
 * over later frames, and invalidate at the end keeps redrawing.
 */
package eu.soltevo.passwordGenerator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class MatrixEffect extends View {

    /**
     * The spaces are chars too: 10 digits plus 9 spaces make 19, so 9 draws in 19 are blank.
     */
    public final char[] chars = "1 2 3 4 5 6 7 8 9 0".toCharArray();
    public final Paint paint = new Paint();
    public int[] drops;
    public Bitmap bitmap;
    public Canvas canvas;
    public static final Random random = new Random();
    public final Paint paint2;
    public int height;
    public final Paint paint3;
    public int width;

    @SuppressLint("ResourceAsColor")
    public MatrixEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        // Paint
        paint2 = new Paint();
        paint2.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // An alpha of 10 out of 255 lets each overlay dim earlier characters only a little, which
        // gives the fading trail.
        paint2.setAlpha(10);
        paint2.setStyle(Paint.Style.FILL);

        paint3 = new Paint();
        paint3.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        Paint paint4 = new Paint();
        paint4.setColor(R.style.Theme_passwordGeneratorDraws);
        paint4.setAlpha(255);
        paint4.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // One column per 20 pixels plus one; a width of 1080 gives 55 columns. Each entry is a
        // row, drawn at y = row × 20.
        drops = new int[1 + width / 20];
        for (int i1 = 0; i1 < drops.length - 1; i1++)
            drops[i1] = random.nextInt(height / 2) + 1;

    }

    @Override
    public final void onDraw(Canvas canvas1) {
        super.onDraw(canvas1);
        // bitmap, canvas and drops are created only in onSizeChanged, so drawing depends on that
        // having run first.
        canvas1.drawBitmap(bitmap, 0.0F, 0.0F, paint3);
        canvas.drawRect(0F, 0F, width, height, paint2);

        for(int i=0; i<drops.length; i++){

            canvas.drawText("" + chars[random.nextInt(chars.length)], i*20, drops[i]*20, paint);
            // Once a drop passes the bottom, it resets with a 2.5% chance per frame, so columns
            // restart at staggered times. The increment below then makes it row 1.
            if(drops[i] *20 > height && (Math.random() > 0.975d)){
                drops[i] = 0;
            }
            drops[i]++;

        }
        invalidate();
    }
}
