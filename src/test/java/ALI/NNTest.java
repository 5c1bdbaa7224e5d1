/*
 * Trains NN on four two-bit inputs with one-hot targets. It checks that Test on the trained
 * network returns each row's class, and that asking RunLearning for a plot opens a window whose
 * error curve is joined, fills the window, and goes away when the window is closed.
 */
package ALI;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class NNTest {
    int[][] input = {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
    /**
     * One-hot targets: {0, 0} is class 0 and the other three rows are class 1.
     */
    int[][] target = {{1, 0}, {0, 1}, {0, 1}, {0, 1}};

    @Test
    void learnsTheClassOfEachRow() {
        NN _network = new NN(input, target, 1.0, 4);
        // Passing false opens no window; the next test passes true.
        _network.RunLearning(500, false);
        int[] _classes = new int[input.length];
        for (int _ii = 0; _ii < input.length; _ii++) {
            _classes[_ii] = _network.Test(input[_ii]);
        }
        assertArrayEquals(new int[]{0, 1, 1, 1}, _classes);
    }

    @Test
    void showsTheTrainingErrorInAWindow() throws Exception {
        new NN(input, target, 1.0, 4).RunLearning(20, true);
        // The most recently listed visible window is taken as the plot.
        JFrame _frame = (JFrame) Arrays.stream(Window.getWindows()).filter(Window::isVisible).reduce((_a, _b) -> _b).get();
        Container _pane = _frame.getContentPane();
        BufferedImage _image = new BufferedImage(_pane.getWidth(), _pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread into an off-screen image, so its pixels can then be
        // read.
        SwingUtilities.invokeAndWait(() -> _pane.paint(_image.getGraphics()));

        // The curve is drawn in the foreground colour and scaled to fill the window.
        int _foreground = _pane.getComponent(0).getForeground().getRGB();
        int _left = _image.getWidth(), _right = 0, _top = _image.getHeight(), _bottom = 0, _drawn = 0;
        for (int _y = 0; _y < _image.getHeight(); _y++) {
            for (int _x = 0; _x < _image.getWidth(); _x++) {
                if (_image.getRGB(_x, _y) == _foreground) {
                    _drawn++;
                    _left = Math.min(_left, _x);
                    _right = Math.max(_right, _x);
                    _top = Math.min(_top, _y);
                    _bottom = Math.max(_bottom, _y);
                }
            }
        }
        // More drawn pixels than the image is wide means lines join the 20 points.
        assertTrue(_drawn > _image.getWidth(), "a joined curve, not only 20 points");
        assertTrue(_left < 10 && _right > _image.getWidth() - 10, "spans the width");
        assertTrue(_top < 10 && _bottom > _image.getHeight() - 10, "spans the height");

        // A closing event disposes the frame, which is what the plot window is set to do.
        _frame.dispatchEvent(new WindowEvent(_frame, WindowEvent.WINDOW_CLOSING));
        assertFalse(_frame.isDisplayable());
    }
}
