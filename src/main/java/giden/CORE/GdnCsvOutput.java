package giden.CORE;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

//
// comma separated output, one line at a time
//

class
GdnCsvOutput {

    Writer Out;

    // the line being built and how many fields it has
    StringBuffer Line = new StringBuffer();
    int Fields = 0;


    GdnCsvOutput(String dirname, String filename) {
	try {
	    Out = new FileWriter(dirname + filename);
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    // a field with a comma, quote or line break is quoted, its quotes doubled

    void
    addString(String s) {
	if (Fields++ > 0) {
	    Line.append(',');
	}
	if (s.indexOf(',') >= 0 || s.indexOf('"') >= 0
	    || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) {
	    s = "\"" + s.replace("\"", "\"\"") + "\"";
	}
	Line.append(s);
    }

    void
    addInt(int v) {
	addString(String.valueOf(v));
    }

    void
    addDouble(double v) {
	addString(String.valueOf(v));
    }

    // ends the line of added fields

    void
    writeLine() {
	writeLine(Line.toString());
	Line.setLength(0);
	Fields = 0;
    }

    // writes a raw line

    void
    writeLine(String line) {
	try {
	    Out.write(line + "\n");
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    // a second call does nothing

    void
    close() {
	if (Out != null) {
	    try {
		Out.close();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	    Out = null;
	}
    }
}
