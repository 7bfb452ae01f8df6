package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GUI.GUIEdge;
import giden.GUI.GUIEdgeInfo;
import giden.GUI.GUINode;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

//
// data file description version 3 reader: reads what GdnNetworkWriterV3 writes
//

public class 
GdnNetworkReaderV3
  extends
    GdnNetworkFileV3 {

    String Path;
    BufferedReader In;

    // the comment lines read go here
    LinkList Comments;


    public
    GdnNetworkReaderV3(String dirname, String filename) {
	Path = dirname + filename;
    }


    //
    // read the network; null when the file is not version 3

    public GUINetwork
    readFile() throws IOException {
	In = new BufferedReader(new FileReader(Path));
	try {
	    return readNetwork();
	} finally {
	    In.close();
	}
    }


    GUINetwork
    readNetwork() throws IOException {

	// the version tag comes first; the time after it is not kept
	String line = In.readLine();
	if (line == null || !line.split(",", 2)[0].equals(Version_3_0)) {
	    return null;
	}

	GUINetwork UiNet = new GUINetwork();
	Network Net = UiNet.GetNet();
	Net.UiNetComments = new LinkList();
	Net.UiNetNodesComments = new LinkList();
	Net.UiNetEdgesComments = new LinkList();

	Comments = Net.UiNetComments;
	String[] fields = readFields();
	UiNetIndex = Integer.parseInt(fields[1]);


	// the nodes
	Comments = Net.UiNetNodesComments;
	fields = readFields();
	UiNetNodeCount = Integer.parseInt(fields[1]);
	UiNetMaxNodeIndex = Integer.parseInt(fields[2]);
	Comments = Net.UiNetEdgesComments;

	// the names, then the types: index, X, Y, then the user columns
	String[] names = readFields();
	String[] types = readFields();
	int ColCount = names.length - 3;
	UiNetNodeColNames = new String[ColCount];
	UiNetNodeArrays = new NodeArray[ColCount];
	UiNetNodeColTypes = new int[ColCount];
	for (int col_index = 0; col_index < ColCount; col_index++) {
	    UiNetNodeColNames[col_index] = names[col_index + 3];
	    UiNetNodeColTypes[col_index] = TagToDataType(types[col_index + 3]);
	    UiNetNodeArrays[col_index] = UiNet.CreateNodeArray(names[col_index + 3]).Array;
	    // the type holds even when no node has a value
	    UiNetNodeArrays[col_index].FillType = UiNetNodeColTypes[col_index];
	}

	// the rows by index; a missing index is a deleted node
	String[][] rows = new String[UiNetMaxNodeIndex + 1][];
	for (int i = 0; i < UiNetNodeCount; i++) {
	    fields = readFields();
	    rows[Integer.parseInt(fields[0])] = fields;
	}

	// every index is created, so each node keeps its index
	Node[] nodes = new Node[UiNetMaxNodeIndex + 1];
	for (int index = 0; index <= UiNetMaxNodeIndex; index++) {
	    nodes[index] = Net.CreateNode();
	    fields = rows[index];
	    if (fields != null) {
		UiNodeInfo info = new UiNodeInfo();
		info.x = Integer.parseInt(fields[1]);
		info.y = Integer.parseInt(fields[2]);
		UiNet.CreateNodeX(nodes[index], new GUINode(info));

		// a column of no type has no field
		int field_index = 3;
		for (int col_index = 0; col_index < ColCount; col_index++) {
		    if (UiNetNodeColTypes[col_index] != 0) {
			UiNetNodeArrays[col_index].Put(nodes[index],
			    value(fields[field_index++], UiNetNodeColTypes[col_index]));
		    }
		}
	    }
	}


	// the edges
	fields = readFields();
	UiNetEdgeCount = Integer.parseInt(fields[1]);
	UiNetMaxEdgeIndex = Integer.parseInt(fields[2]);

	// index, source, target, then the label location and the spline X/Y if present
	names = readFields();
	types = readFields();
	int first = 3;
	boolean label_data_in_model = names.length > first && names[first].equals(LOCATION_TAG);
	if (label_data_in_model) {
	    first++;
	}
	boolean spline_data_in_model = names.length > first && names[first].equals(X_TAG);
	if (spline_data_in_model) {
	    first += 2;
	}

	ColCount = names.length - first;
	UiNetEdgeColNames = new String[ColCount];
	UiNetEdgeArrays = new EdgeArray[ColCount];
	UiNetEdgeColTypes = new int[ColCount];
	for (int col_index = 0; col_index < ColCount; col_index++) {
	    UiNetEdgeColNames[col_index] = names[col_index + first];
	    UiNetEdgeColTypes[col_index] = TagToDataType(types[col_index + first]);
	    UiNetEdgeArrays[col_index] = UiNet.CreateEdgeArray(names[col_index + first]).Array;
	    UiNetEdgeArrays[col_index].FillType = UiNetEdgeColTypes[col_index];
	}

	rows = new String[UiNetMaxEdgeIndex + 1][];
	for (int i = 0; i < UiNetEdgeCount; i++) {
	    fields = readFields();
	    rows[Integer.parseInt(fields[0])] = fields;
	}

	for (int index = 0; index <= UiNetMaxEdgeIndex; index++) {
	    fields = rows[index];
	    if (fields == null) {
		// a deleted edge, made only to use up its index
		Net.DeleteEdge(Net.CreateEdge(nodes[0], nodes[0]));
		continue;
	    }
	    Edge edge = Net.CreateEdge(nodes[Integer.parseInt(fields[1])],
				       nodes[Integer.parseInt(fields[2])]);
	    GUIEdgeInfo info = new GUIEdgeInfo();
	    int field_index = 3;
	    if (label_data_in_model) {
		info.label_position = Integer.parseInt(fields[field_index++]);
	    }
	    if (spline_data_in_model) {
		// empty fields: no spline point
		if (fields[field_index].length() > 0) {
		    info.putSplinePoint(new Point(Integer.parseInt(fields[field_index]),
						  Integer.parseInt(fields[field_index + 1])));
		}
		field_index += 2;
	    }
	    UiNet.CreateEdgeX(edge, new GUIEdge(info));

	    for (int col_index = 0; col_index < ColCount; col_index++) {
		if (UiNetEdgeColTypes[col_index] != 0) {
		    UiNetEdgeArrays[col_index].Put(edge,
			value(fields[field_index++], UiNetEdgeColTypes[col_index]));
		}
	    }
	}

	// the deleted nodes go last, as the deleted edges hang on the first node
	for (int index = 0; index <= UiNetMaxNodeIndex; index++) {
	    if (UiNet.Node2UiNode(nodes[index]) == null) {
		Net.DeleteNode(nodes[index]);
	    }
	}


	// the named objects
	fields = readFields();
	int object_count = Integer.parseInt(fields[1]);
	for (int obj_index = 0; obj_index < object_count; obj_index++) {
	    fields = readFields();
	    Net.AddNamedObject(fields[0], fields[1]);
	}

	return UiNet;
    }


    // a field's value by its column type: 1 int, 4 double, else string

    Object
    value(String field, int type) {
	switch (type) {
	case 1: return Integer.valueOf(field);
	case 4: return Double.valueOf(field);
	}
	return field;
    }


    //
    // the fields of the next line that is not a comment;
    // a quoted field may go on over line breaks

    String[]
    readFields() throws IOException {
	String line = readLine();
	while (line.startsWith("#")) {
	    Comments.AddItem(line);
	    line = readLine();
	}

	ArrayList fields = new ArrayList();
	StringBuffer field = new StringBuffer();
	boolean quoted = false;
	int i = 0;
	while (i < line.length() || quoted) {
	    if (i == line.length()) {
		// the line break is part of the quoted field
		field.append('\n');
		line = readLine();
		i = 0;
		continue;
	    }
	    char c = line.charAt(i++);
	    if (quoted && c == '"') {
		// a doubled quote stands for one
		quoted = i < line.length() && line.charAt(i) == '"';
		if (quoted) {
		    field.append(c);
		    i++;
		}
	    } else if (quoted) {
		field.append(c);
	    } else if (c == '"') {
		quoted = true;
	    } else if (c == ',') {
		fields.add(field.toString());
		field.setLength(0);
	    } else {
		field.append(c);
	    }
	}
	fields.add(field.toString());
	return (String[]) fields.toArray(new String[fields.size()]);
    }

    String
    readLine() throws IOException {
	String line = In.readLine();
	if (line == null) {
	    throw new EOFException(Path);
	}
	return line;
    }
}
