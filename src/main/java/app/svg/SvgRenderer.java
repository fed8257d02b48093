/*
 * Decodes a compact binary vector stream from a TileReader and draws filled paths onto a bitmap
 * made in the constructor. render reads the design width and height to scale the canvas. It then
 * reads, until the stream ends, a colour and a count of paths, each path being a run of command
 * bytes. The low nibble of a command picks an SVG-style path operation and the high nibble its
 * repeat count. The current point, subpath start and last cubic control point live in fields
 * shared by the apply methods. render closes the reader's input when it finishes, and close
 * recycles the returned bitmap.
 */
package app.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.io.Closeable;

public final class SvgRenderer implements Closeable {

    public final Path path = new Path();
    public final Paint paint = new Paint();
    public final Canvas canvas;
    public final Bitmap bitmap;
    public final TileReader reader;
    /**
     * Must be set before render, which applies it once, before any drawing.
     */
    public ScaleType scaleType = ScaleType.FIT;

    /**
     * Kept as doubles so relative offsets add up in double precision, while the path itself takes
     * floats.
     */
    public double currentX;
    public double currentY;
    /**
     * Start of the current subpath, set by the move commands and returned to by closePath.
     */
    public double startX;
    public double startY;
    /**
     * Second control point of the last cubic segment, which smooth cubics reflect. After any other
     * command it is reset to the current point.
     */
    public double controlX;
    public double controlY;

    public SvgRenderer(TileReader reader, int width, int height, Bitmap.Config config) {
        this.reader = reader;
        this.bitmap = Bitmap.createBitmap(width, height, config);
        this.canvas = new Canvas(bitmap);
        // Fill and stroke with width 1 in canvas units, so the stroke is scaled along with the
        // shape.
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1);
    }

    public final Bitmap render() {
        // Set by cubic and close commands so the reset after the switch does not overwrite the
        // control point they leave.
        boolean keepControlPoint = false;

        try {
            // The width is read before the height, both in design units.
            scaleType.applyScale(canvas, bitmap, this.reader.readFixed(), this.reader.readFixed());

            while (reader.hasRemaining()) {
                paint.setColor(this.reader.readInt());

                // The count is a signed short, so a stored value above 32767 turns negative and
                // the path loop runs zero times.
                for (int pathIndex = 0, pathCount = this.reader.readShort(); pathIndex < pathCount; ++pathIndex) {
                    path.rewind();

                    commands:
                    while (true) {
                        int command = this.reader.readByte();

                        // For example, byte 0x38 is line-to with three segments, and 0xF8 is
                        // line-to with its count in the next byte.
                        switch (command & 0xF) {
                            case 0x0:
                                // The high nibble is ignored here, so 0x10 also ends the path.
                                break commands; // End of the current path
                            case 0x1:
                                this.closePath();
                                keepControlPoint = true;
                                break;
                            case 0x2:
                                this.applyMoveTo();
                                break;
                            case 0x3:
                                this.applyRelativeMoveTo();
                                break;
                            case 0x4:
                                this.applyCubicTo(reader.readCount(command));
                                keepControlPoint = true;
                                break;
                            case 0x5:
                                this.applyRelativeCubicTo(reader.readCount(command));
                                keepControlPoint = true;
                                break;
                            case 0x6:
                                this.applySmoothCubicTo(reader.readCount(command));
                                keepControlPoint = true;
                                break;
                            case 0x7:
                                this.applyRelativeSmoothCubicTo(reader.readCount(command));
                                keepControlPoint = true;
                                break;
                            case 0x8:
                                this.applyLineTo(reader.readCount(command));
                                break;
                            case 0x9:
                                this.applyRelativeLineTo(reader.readCount(command));
                                break;
                            case 0xA:
                                this.applyHorizontalLine(reader.readCount(command));
                                break;
                            case 0xB:
                                this.applyRelativeHorizontalLine(reader.readCount(command));
                                break;
                            case 0xC:
                                this.applyVerticalLine(reader.readCount(command));
                                break;
                            case 0xD:
                                this.applyRelativeVerticalLine(reader.readCount(command));
                                break;
                            default:
                                // Only opcodes 0xE and 0xF reach this branch.
                                throw new RuntimeException("Invalid command " + (command & 0xF));
                        }

                        // With the control point collapsed onto the current point, a smooth cubic
                        // after a line reflects to the current point itself, as in SVG.
                        if (!keepControlPoint) {
                            controlX = currentX;
                            controlY = currentY;
                        }

                        keepControlPoint = false;
                    }

                    // Each path is closed before drawing, even if its commands left it open.
                    closePath();
                    canvas.drawPath(path, paint);
                }
            }

            return bitmap;
        } catch (RuntimeException ex) {
            // Unchecked exceptions pass through unchanged, and checked ones, such as an
            // IOException thrown undeclared by the reader, are wrapped.
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            try {
                // Runs on success and on failure, and errors while closing are dropped.
                reader.input.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An absolute move also starts a new subpath for closePath.
     */
    public final void applyMoveTo() {
        final float x = reader.readFixed();
        final float y = reader.readFixed();

        path.moveTo(x, y);
        currentX = x;
        currentY = y;
        startX = x;
        startY = y;
    }

    public final void applyRelativeMoveTo() {
        // The offset is taken from the current point, so (10,5) with offsets (2,-1) gives (12,4).
        currentX += reader.readFixed();
        currentY += reader.readFixed();

        path.moveTo((float) currentX, (float) currentY);

        startX = currentX;
        startY = currentY;
    }

    /**
     * Each segment reads one absolute x,y pair, and a count of 0 reads nothing.
     */
    public final void applyLineTo(int segments) {
        float x;
        float y;

        for (int index = 0; index < segments; ++index) {
            x = reader.readFixed();
            y = reader.readFixed();

            path.lineTo(x, y);

            currentX = x;
            currentY = y;
        }
    }

    public final void applyRelativeLineTo(int segments) {
        float x;
        float y;

        for (int index = 0; index < segments; ++index) {
            x = reader.readFixed();
            y = reader.readFixed();

            path.rLineTo(x, y);

            currentX += x;
            currentY += y;
        }
    }

    /**
     * The y coordinate stays at currentY, so only x is read for each segment.
     */
    public final void applyHorizontalLine(int segments) {
        float x;

        for (int index = 0; index < segments; ++index) {
            x = reader.readFixed();

            path.lineTo(x, (float) currentY);

            currentX = x;
        }
    }

    public final void applyRelativeHorizontalLine(int segments) {
        float x;

        for (int i = 0; i < segments; ++i) {
            x = reader.readFixed();

            path.rLineTo(x, 0);

            currentX += x;
        }
    }

    public final void applyVerticalLine(int segments) {
        float y;

        for (int index = 0; index < segments; ++index) {
            y = reader.readFixed();

            path.lineTo((float) currentX, y);

            currentY = y;
        }
    }

    public final void applyRelativeVerticalLine(int segments) {
        float y;

        for (int index = 0; index < segments; ++index) {
            y = reader.readFixed();

            path.rLineTo(0, y);

            currentY += y;
        }
    }

    /**
     * Reads six values per segment: first control, second control and end point.
     */
    public final void applyCubicTo(int segments) {
        float c1x, c1y, c2x, c2y, x, y;

        for (int index = 0; index < segments; ++index) {
            c1x = reader.readFixed();
            c1y = reader.readFixed();
            c2x = reader.readFixed();
            c2y = reader.readFixed();
            x = reader.readFixed();
            y = reader.readFixed();

            path.cubicTo(c1x, c1y, c2x, c2y, x, y);
            controlX = c2x;
            controlY = c2y;
            currentX = x;
            currentY = y;
        }
    }

    /**
     * All three points are relative to the current point at the start of each segment. That point
     * advances per segment, so from (10,10) the values 1,0,2,0,3,0 end at (13,10) and the next
     * segment starts there.
     */
    public final void applyRelativeCubicTo(int segments) {
        double c1x, c1y, c2x, c2y, x, y;

        for (int index = 0; index < segments; ++index) {
            c1x = reader.readFixed() + currentX;
            c1y = reader.readFixed() + currentY;
            c2x = reader.readFixed() + currentX;
            c2y = reader.readFixed() + currentY;
            x = reader.readFixed() + currentX;
            y = reader.readFixed() + currentY;

            path.cubicTo((float) c1x, (float) c1y, (float) c2x, (float) c2y, (float) x, (float) y);

            controlX = c2x;
            controlY = c2y;
            currentX = x;
            currentY = y;
        }
    }

    /**
     * The first control point mirrors the previous one about the current point: current (10,10)
     * and control (8,6) give (12,14).
     */
    public final void applySmoothCubicTo(int segments) {
        float c1x, c1y, c2x, c2y, x, y;

        for (int index = 0; index < segments; ++index) {
            c1x = (float) (2 * currentX - controlX);
            c1y = (float) (2 * currentY - controlY);
            c2x = reader.readFixed();
            c2y = reader.readFixed();
            x = reader.readFixed();
            y = reader.readFixed();

            path.cubicTo(c1x, c1y, c2x, c2y, x, y);

            controlX = c2x;
            controlY = c2y;
            currentX = x;
            currentY = y;
        }
    }

    /**
     * The reflected control point is absolute, and only the second control point and end point are
     * read as offsets.
     */
    public final void applyRelativeSmoothCubicTo(int segments) {
        double c1x, c1y, c2x, c2y, x, y;

        for (int index = 0; index < segments; ++index) {
            c1x = 2 * currentX - controlX;
            c1y = 2 * currentY - controlY;
            c2x = reader.readFixed() + currentX;
            c2y = reader.readFixed() + currentY;
            x = reader.readFixed() + currentX;
            y = reader.readFixed() + currentY;

            path.cubicTo((float) c1x, (float) c1y, (float) c2x, (float) c2y, (float) x, (float) y);

            controlX = c2x;
            controlY = c2y;
            currentX = x;
            currentY = y;
        }
    }

    public final void closePath() {
        path.close();
        // Moving back to the start makes later relative commands measure from the subpath start.
        path.moveTo((float) startX, (float) startY);

        currentX = startX;
        currentY = startY;
        controlX = currentX;
        controlY = currentY;
    }

    @Override
    public void close() {
        try {
            bitmap.recycle();
        } catch (Exception e) {
            Log.e("SvgLite", e.getMessage(), e);
        }
    }

    public enum ScaleType {
        FIT {
            @Override
            public void applyScale(Canvas canvas, Bitmap bitmap, float defaultWidth, float defaultHeight) {
                // Scales width and height separately, so the aspect ratio can change: a 200x100
                // bitmap with a 100x100 design scales by 2 and 1.
                canvas.scale(bitmap.getWidth() / defaultWidth,
                        bitmap.getHeight() / defaultHeight);
            }
        },
        CENTER {
            @Override
            public void applyScale(Canvas canvas, Bitmap bitmap, float defaultWidth, float defaultHeight) {
                // Uses one width-based factor and centres vertically: a 200x300 bitmap with a
                // 100x100 design gives factor 2 and an offset of 50. A result taller than the
                // bitmap gets a negative offset and is cropped top and bottom.
                float factor = bitmap.getWidth() / defaultWidth;
                canvas.translate(0, (bitmap.getHeight() - defaultHeight * factor) / 2);
                canvas.scale(factor, factor);
            }
        };

        public abstract void applyScale(Canvas canvas, Bitmap bitmap, float defaultWidth, float defaultHeight);
    }

}
