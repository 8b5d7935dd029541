package cmn;

import android.graphics.Paint;

public final class TextFitter
{
	// The largest size, at most maxSize, at which every tab-separated line of the text (at most
	// maxLines of them) fits in width by height, as measured with a copy of the paint.
	public static int fitTextSize(String text, int width, int height, int maxLines, int maxSize, Paint paint)
	{
		// Tabs past the maxLines-th stay inside the last line.
		String[] lines = text.split("\t", maxLines);
		Paint measure = new Paint(paint);
		int size = maxSize;
		// Stops at 1, which is returned even when it does not fit.
		for (; size > 1; size--)
		{
			measure.setTextSize(size);
			boolean fits = lines.length * measure.getFontSpacing() <= height;
			for (String line : lines)
			{
				fits &= measure.measureText(line) <= width;
			}
			if (fits)
			{
				break;
			}
		}
		return size;
	}
}
