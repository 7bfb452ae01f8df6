package giden.CORE;

import giden.GRDS.EdgeArray;
import giden.GRDS.NodeArray;

//
// data file description version 3: the tags and the column state
// shared by the reader and the writer
//

class 
GdnNetworkFileV3 {

    // first field of the first line
    static final String Version_3_0 = "GDN_V3";

    // section lines
    static final String UINET_TAG = "UINET";
    static final String NODES_TAG = "NODES";
    static final String EDGES_TAG = "EDGES";
    static final String OBJECTS_TAG = "OBJECTS";

    // fixed column names
    static final String INDEX_TAG = "INDEX";
    static final String X_TAG = "X";
    static final String Y_TAG = "Y";
    static final String SOURCE_TAG = "SOURCE";
    static final String TARGET_TAG = "TARGET";
    static final String LOCATION_TAG = "LOCATION";

    // column types
    static final String INT_TAG = "INT";
    static final String DOUBLE_TAG = "DOUBLE";
    static final String STRING_TAG = "STRING";
    // an array that holds nothing yet: its column has no fields
    static final String NONE_TAG = "NONE";


    int UiNetIndex;

    int UiNetNodeCount;
    int UiNetMaxNodeIndex;
    String[] UiNetNodeColNames;
    NodeArray[] UiNetNodeArrays;
    int[] UiNetNodeColTypes;

    int UiNetEdgeCount;
    int UiNetMaxEdgeIndex;
    String[] UiNetEdgeColNames;
    EdgeArray[] UiNetEdgeArrays;
    int[] UiNetEdgeColTypes;


    // array FillType to column type tag: 1 int, 4 double, 8 string

    String
    DataTypeToTag(int type) {
	switch (type) {
	case 1: return INT_TAG;
	case 4: return DOUBLE_TAG;
	case 8: return STRING_TAG;
	}
	return NONE_TAG;
    }

    // and back; an unknown tag gives 0

    int
    TagToDataType(String tag) {
	if (tag.equals(INT_TAG)) return 1;
	if (tag.equals(DOUBLE_TAG)) return 4;
	if (tag.equals(STRING_TAG)) return 8;
	return 0;
    }
}
