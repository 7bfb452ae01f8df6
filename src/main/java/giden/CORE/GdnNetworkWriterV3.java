package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.LinkList;
import giden.GRDS.ListIter;
import giden.GRDS.NamedObject;
import giden.GRDS.NodeArray;
import giden.GUI.GUIEdgeInfo;

import java.awt.Point;
import java.util.Date;

//
// data file description version 3 writer
//

public class 
GdnNetworkWriterV3
  extends
    GdnNetworkFileV3 {


    // binding of the csv writing class to this network description writer
    GdnCsvOutput Csv;

    // which Node/Edge arrays are not used?
    int StartNodeArrayIndex;
    /**
     * The leading node array and the first two edge arrays are not written as user columns. Index,
     * position, source and target are written explicitly instead.
     */
    int StartEdgeArrayIndex;


    //
    // public constructor
    //

    public
    GdnNetworkWriterV3(String dirname, String filename) {

	// The output is opened and the version/time line written here. The file exists even if
	// writeFile is never called.
	Csv = new GdnCsvOutput(dirname, filename);

	// at first write out the version tag and time
	Csv.addString(Version_3_0);
	Csv.addString((new Date()).toString());
	Csv.writeLine();

	// the leading node array is skipped
	StartNodeArrayIndex = 1;

	// the first two edge arrays are skipped
	StartEdgeArrayIndex = 2;

    }

    //
    // write out the entire UiNetwork into the file

    public boolean
    writeFile(UiNetwork UiNet) {
	// UiNet must really be a GUINetwork or the cast throws ClassCastException.
	return writeFile((GUINetwork)UiNet);
    }


    // collects the visible node/edge arrays and the named objects
    // and forwards them to the primary writer
    public boolean
    writeFile(GUINetwork UiNet) {

	// the visible NodeArray extraction
	NodeArray[] VisibleNodeArrays;
	int array_index = StartNodeArrayIndex;
	int LastArrayIndex = UiNet.GUI.GetNodeArrayCount();
	// Column count is the array count minus the start index. With 5 node arrays this gives 4
	// columns. A count below the start index gives a negative size and throws.
	VisibleNodeArrays = new NodeArray[LastArrayIndex - array_index];
	int VNA_index = 0;
	while (array_index < LastArrayIndex) {
	    String name = UiNet.GUI.GetNodeArrayName(array_index);
	    // Arrays are looked up by their label, so each label must match an array name in the
	    // network.
	    VisibleNodeArrays[VNA_index] = UiNet.GetNet().GetNodeArray(name);
	    VNA_index++;
	    array_index++;
	}
	// done


	// the visible EdgeArray extraction
	EdgeArray[] VisibleEdgeArrays;
	array_index = StartEdgeArrayIndex;
	LastArrayIndex = UiNet.GUI.GetEdgeArrayCount();
	VisibleEdgeArrays = new EdgeArray[LastArrayIndex - array_index];
	VNA_index = 0;
	while (array_index < LastArrayIndex) {
	    String name = UiNet.GUI.GetEdgeArrayName(array_index);
	    VisibleEdgeArrays[VNA_index] = UiNet.GetNet().GetEdgeArray(name);
	    VNA_index++;
	    array_index++;
	}

	// now throw in the named objects
	NamedObject[] Objects;
	array_index = 0;
	ListIter local_iter = UiNet.GetNet().GetNamedObjectIter();
	// The array is sized from GetSize(), and every item must be a NamedObject.
	Objects = new NamedObject[local_iter.GetSize()];
	Object object = local_iter.GetFirstItem();
	while (object != null) {
	    NamedObject named_object = (NamedObject) object;
	    Objects[array_index++] = named_object;
	    object =  local_iter.GetNextItem();
	}


	return writeFile(UiNet,VisibleNodeArrays,VisibleEdgeArrays,Objects);
    }


    //
    // write out the entire UiNetwork using the
    // supplied Node/EdgeArrays and no named objects

    public boolean
    writeFile(GUINetwork UiNet, 
	      NodeArray[] UserNodeArrays, EdgeArray[] UserEdgeArrays) {
	// An empty object array still produces an OBJECTS line with count 0.
	return writeFile(UiNet,UserNodeArrays, UserEdgeArrays, new NamedObject[0]);
    }


    //
    // write out the entire UiNetwork into the file
    // using the supplied Node/EdgeArrays

    // this is   the primary interface to the csv file writer

    public boolean
    writeFile(GUINetwork UiNet, 
	      NodeArray[] UserNodeArrays, EdgeArray[] UserEdgeArrays, NamedObject[] Objects) {

	// Nothing below sets this to false, so writeFile always returns true.
	boolean OkaySoFar;
	OkaySoFar = true;

	// write out the comments held in the Network structure
	LinkList UiNetComments = UiNet.GetNet().UiNetComments;

	if (UiNetComments != null) {
	    ListIter local_iter = new ListIter(UiNetComments);
	    Object Comment = local_iter.GetFirstItem();
	    while (Comment != null) {
		Csv.writeLine((String)Comment);
		Comment =  local_iter.GetNextItem();
	    }
	    
	}


	// now in this version, explicitly write out the UiNet Mapping

	UiNetIndex = 0; // null mapping index - nothing indexes to this version

	Csv.addString(UINET_TAG);
	Csv.addInt(UiNetIndex);
	Csv.writeLine();


	// the nodes
	UiNetNodeCount = UiNet.GetNodeCount();
	// Max index comes from the created count, not the live count. With 10 nodes created and 3
	// deleted, the count is 7 and the max index is 9. With none created it is -1.
	UiNetMaxNodeIndex = UiNet.GetCreatedNodesCount() - 1;


	// write out the nodes comments here

	LinkList UiNetNodesComments = UiNet.GetNet().UiNetNodesComments;

	if (UiNetNodesComments != null) {
	    ListIter local_iter = new ListIter(UiNetNodesComments);
	    Object Comment = local_iter.GetFirstItem();
	    while (Comment != null) {
		Csv.writeLine((String)Comment);
		Comment =  local_iter.GetNextItem();
	    }
	    
	}
	



	Csv.addString(NODES_TAG);
	Csv.addInt(UiNetNodeCount);
	Csv.addInt(UiNetMaxNodeIndex);
	Csv.writeLine();


	// initialize the field names of the node arrays
	int ColCount = UserNodeArrays.length;
	UiNetNodeColNames = new String[ColCount];
	UiNetNodeArrays = new NodeArray[ColCount];
	UiNetNodeColTypes = new int[ColCount];
	// Number of columns of NodeArrays should be the same for all
	// node lines since the same static array set is used
	for (int col_index = 0; col_index < ColCount; col_index++) {

	    UiNetNodeArrays[col_index] = UserNodeArrays[col_index];
 
	    // The alias is preferred over the array name as the column header.
	    if (UiNetNodeArrays[col_index].GetAlias() != null) {
		// use the better name if possible
		UiNetNodeColNames[col_index] = UiNetNodeArrays[col_index].GetAlias();
	    } else {
		// otherwise the array name
		UiNetNodeColNames[col_index] = UiNetNodeArrays[col_index].GetName();
	    }
	    
	    // and record the types as well

	    UiNetNodeColTypes[col_index] = UiNetNodeArrays[col_index].FillType;
	}

	// now write out all of the names in turn

	// first the special UiInfo arrays
	// the index and the X/Y location are always written out

	Csv.addString(INDEX_TAG);
	// Header order must match the data row order: index, X, Y, then user columns.
	Csv.addString(X_TAG);
	Csv.addString(Y_TAG);
	// now the user defined columns
	for (int col_index = 0; col_index < ColCount; col_index++) {
	    Csv.addString(UiNetNodeColNames[col_index]);
	}

	Csv.writeLine();


	// the type specifiers before the data
	Csv.addString(INT_TAG); // for the index
	Csv.addString(INT_TAG); // for X
	Csv.addString(INT_TAG); // for Y
	// now the user defined columns
	for (int col_index = 0; col_index < ColCount; col_index++) {
	    Csv.addString(DataTypeToTag(UiNetNodeColTypes[col_index]));
	}
	Csv.writeLine();


	// now iterate through the nodes...
	GUINodeListIter local_iter =  UiNet.GetNodeListIter();
	UiNode node = local_iter.GetFirstNode();
	while (node != null) {

	    // write out the index explicitly
	    Csv.addInt(node.GetNode().GetIndex());
	    // after the index, write the x and y pos
	    UiNodeInfo NodeInfo = node.GetUiInfo();
	    Csv.addInt(NodeInfo.x);
	    Csv.addInt(NodeInfo.y);



	    // now the user defined columns
	    for (int col_index = 0; col_index < ColCount; col_index++) {

		// FillType 1, 4 and 8 write int, double and string. Any other type adds no field to the
		// row.
		switch (UiNetNodeColTypes[col_index]) { 
		case 1: { // int
		    Csv.addInt(UiNetNodeArrays[col_index].GetInt(node.GetNode()));
		    break;
		}
		case 4: { // double
		    Csv.addDouble(UiNetNodeArrays[col_index].GetDouble(node.GetNode()));
		    break;
		}
		case 8: { // string
		    Csv.addString(UiNetNodeArrays[col_index].GetString(node.GetNode()));
		    break;
		}
		}
	    }

	    Csv.writeLine();

	    node = local_iter.GetNextNode();
	}


	// what special edge columns are needed?
	// spline columns if any edge is spline positioned,
	// the label location if any edge has a non-default label position
	boolean spline_data_in_model = false;
	// Two separate scans of the same iterator, each restarted with GetFirstEdge. Each stops at the
	// first edge that needs the column.
	boolean label_data_in_model = false;
	GUIEdgeListIter EdgeListIter =  UiNet.GetEdgeListIter();
	UiEdge edge = EdgeListIter.GetFirstEdge();	
	while (edge != null) {
	    GUIEdgeInfo EdgeInfo = (GUIEdgeInfo)edge.GetUiInfo();
	    if (EdgeInfo.spline_positioned) {
		spline_data_in_model = true;
		break;
	    }
	    edge =EdgeListIter.GetNextEdge();
	}

	edge = EdgeListIter.GetFirstEdge();	
	while (edge != null) {
	    GUIEdgeInfo EdgeInfo = (GUIEdgeInfo)edge.GetUiInfo();
	    // A label_position of 1 is taken as the default and needs no column.
	    if (EdgeInfo.label_position != 1) {
		label_data_in_model = true;
		break;
	    }
	    edge =EdgeListIter.GetNextEdge();
	}



	// the edges
	UiNetEdgeCount = UiNet.GetEdgeCount();
	// Same rule as nodes: the max index can exceed the count minus one after deletions.
	UiNetMaxEdgeIndex = UiNet.GetCreatedEdgesCount() - 1;


	// now write comments on the edges out
	LinkList UiNetEdgesComments = UiNet.GetNet().UiNetEdgesComments;

	if (UiNetEdgesComments != null) {
	    ListIter edges_comment_iter = new ListIter(UiNetEdgesComments);
	    Object Comment = edges_comment_iter.GetFirstItem();
	    while (Comment != null) {
		Csv.writeLine((String)Comment);
		Comment =  edges_comment_iter.GetNextItem();
	    }
	    
	}



	Csv.addString(EDGES_TAG);
	Csv.addInt(UiNetEdgeCount);
	Csv.addInt(UiNetMaxEdgeIndex);
	Csv.writeLine();



	// initialize the field names of the edge arrays
	ColCount = UserEdgeArrays.length;
	UiNetEdgeColNames = new String[ColCount];
	UiNetEdgeArrays = new EdgeArray[ColCount];
	UiNetEdgeColTypes = new int[ColCount];
	// Number of columns of edgeArrays should be the same for all
	// edge lines since the same static array set is used
	for (int col_index = 0; col_index < ColCount; col_index++) {

	    UiNetEdgeArrays[col_index] = UserEdgeArrays[col_index];
 
	    if (UiNetEdgeArrays[col_index].GetAlias() != null) {
		// use the better name if possible
		UiNetEdgeColNames[col_index] = UiNetEdgeArrays[col_index].GetAlias();
	    } else {
		// otherwise the array name
		UiNetEdgeColNames[col_index] = UiNetEdgeArrays[col_index].GetName();
	    }
	    
	    // and record the types as well

	    UiNetEdgeColTypes[col_index] = UiNetEdgeArrays[col_index].FillType;
	}

	// now write out all of the names in turn

	// first the special UiInfo arrays
	// the index and source/target are always written out

	Csv.addString(INDEX_TAG);
	Csv.addString(SOURCE_TAG);
	Csv.addString(TARGET_TAG);
	// Optional columns go in this order: location, then X/Y. The type row and every edge row must
	// repeat that order.
	if (label_data_in_model) {
	    Csv.addString(LOCATION_TAG);
	}
	if (spline_data_in_model) {
	    Csv.addString(X_TAG);
	    Csv.addString(Y_TAG);
	}
	// now the user defined columns
	for (int col_index = 0; col_index < ColCount; col_index++) {
	    Csv.addString(UiNetEdgeColNames[col_index]);
	}
	Csv.writeLine();



	// the type specifiers before the data
	Csv.addString(INT_TAG); // for the index
	Csv.addString(INT_TAG); // for source
	Csv.addString(INT_TAG); // for target
	if (label_data_in_model) {
	    Csv.addString(INT_TAG); // for the LOCATION_TAG
	}
	if (spline_data_in_model) {
	    Csv.addString(INT_TAG); // for the X column
	    Csv.addString(INT_TAG); // for the Y column
	}

	for (int col_index = 0; col_index < ColCount; col_index++) {
	    Csv.addString(DataTypeToTag(UiNetEdgeColTypes[col_index]));
	}
	Csv.writeLine();


	// now iterate through the edges...
	GUIEdgeListIter EdgeListIter2 =  UiNet.GetEdgeListIter();
	UiEdge edge2 = EdgeListIter2.GetFirstEdge();
	while (edge2 != null) {

	    // write out the index explicitly
	    Csv.addInt(edge2.GetEdge().GetIndex());

	    UiEdgeInfo EdgeInfo = edge2.GetUiInfo();

	    Edge graph_edge = edge2.GetEdge();

	    Csv.addInt(graph_edge.GetSource().GetIndex());
	    Csv.addInt(graph_edge.GetTarget().GetIndex());

	    if (label_data_in_model) {
		Csv.addInt(EdgeInfo.label_position);
	    }

	    if (spline_data_in_model) {
		// Assumes every edge's info object is a GUIEdgeInfo.
		Point SplinePoint =
		    ((GUIEdgeInfo)EdgeInfo).getSplinePoint();
		// An edge without a spline point gets two empty fields, so later columns stay aligned.
		if (SplinePoint != null) {
		    Csv.addInt(SplinePoint.x);
		    Csv.addInt(SplinePoint.y);
		}
		else {
		    // note, a null column
		    Csv.addString("");
		    Csv.addString("");
		}
	    }

	    // now the user defined columns
	    for (int col_index = 0; col_index < ColCount; col_index++) {

		switch (UiNetEdgeColTypes[col_index]) { 
		case 1: { // int
		    Csv.addInt(UiNetEdgeArrays[col_index].GetInt(edge2.GetEdge()));
		    break;
		}
		case 4: { // double
		    Csv.addDouble(UiNetEdgeArrays[col_index].GetDouble(edge2.GetEdge()));
		    break;
		}
		case 8: { // string
		    Csv.addString(UiNetEdgeArrays[col_index].GetString(edge2.GetEdge()));
		    break;
		}
		}
	    }

	    Csv.writeLine();

	    edge2 = EdgeListIter2.GetNextEdge();
	}


	// TACK ON THE NAMED OBJECTS HERE AS WELL

	int object_count = Objects.length;

	Csv.addString(OBJECTS_TAG);
	Csv.addInt(object_count);
	Csv.writeLine();

	for (int obj_index = 0; obj_index < object_count; obj_index++) {
	    NamedObject named_object = Objects[obj_index];

	    Csv.addString(named_object.GetName());
	    // The object value must be a String or the cast throws ClassCastException.
	    Csv.addString((String)named_object.GetObject());
	    Csv.writeLine();

	}

	// writeFile closes the output itself, so a writer can write only one network.
	close();

	return OkaySoFar;
    }


    /**
     * Always reports true.
     */
    boolean close() {
	Csv.close();
	return true;
    }
}
