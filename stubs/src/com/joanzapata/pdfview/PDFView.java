// Stand-in for com.joanzapata.pdfview.PDFView (a PDF renderer): plain. It takes the file and the
// settings the code gives and draws nothing.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private File file;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Page, minimap and swipe settings are ignored here, and load() only keeps the file; the
         * library renders the PDF with them.
         */
        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
        }
    }
}
