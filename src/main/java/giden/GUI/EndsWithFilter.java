package giden.GUI;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that end with the given suffix.
 */
public class EndsWithFilter implements FilenameFilter
{
    String suffix;

    public EndsWithFilter(String suffix) {
	this.suffix = suffix;
    }

    public boolean accept(File dir, String name) {
	return name.endsWith(suffix);
    }
}
