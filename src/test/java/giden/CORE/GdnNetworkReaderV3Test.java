package giden.CORE;

import static org.junit.Assert.*;

import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.ListIter;
import giden.GRDS.NamedObject;
import giden.GRDS.NodeArray;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GdnNetworkReaderV3Test
{
	@Rule
	public TemporaryFolder Tmp = new TemporaryFolder();

	// writes net with its own user arrays and named objects
	String Write(GUINetwork net, String name) throws Exception
		{
		List<NodeArray> na = new ArrayList<NodeArray>();
		String s = net.GetFirstNodeArrayName();				// "Node ID" is not a user column
		while ((s = net.GetNextNodeArrayName()) != null)
			na.add(net.GetNet().GetNodeArray(s));
		List<EdgeArray> ea = new ArrayList<EdgeArray>();
		s = net.GetFirstEdgeArrayName();
		s = net.GetNextEdgeArrayName();						// nor "Euclidean Length"
		while ((s = net.GetNextEdgeArrayName()) != null)
			ea.add(net.GetNet().GetEdgeArray(s));
		List<NamedObject> objects = new ArrayList<NamedObject>();
		ListIter it = net.GetNet().GetNamedObjectIter();
		for (Object o = it.GetFirstItem(); o != null; o = it.GetNextItem())
			objects.add((NamedObject) o);

		String dir = Tmp.getRoot().getPath() + File.separator;
		new GdnNetworkWriterV3(dir, name).writeFile(net, na.toArray(new NodeArray[0]),
			ea.toArray(new EdgeArray[0]), objects.toArray(new NamedObject[0]));
		return(dir);
		}

	List<String> Lines(String path) throws Exception
		{
		List<String> lines = Files.readAllLines(new File(path).toPath());
		lines.remove(0);									// the date line
		return(lines);
		}

	void RoundTrip(String sample) throws Exception
		{
		GUINetwork net = new GdnNetworkReaderV3("networks/", sample).readFile();
		assertNull(net.GUI);
		EdgeArray length = net.GetNet().GetEdgeArray(UiNetwork.EuclideanLengthString);
		GUIEdgeListIter it = net.GetEdgeListIter();
		for (UiEdge ue = it.GetFirstEdge(); ue != null; ue = it.GetNextEdge())
			{
			Edge e = ue.GetEdge();
			UiNodeInfo s = net.Node2UiNode(e.GetSource()).GetUiInfo();
			UiNodeInfo t = net.Node2UiNode(e.GetTarget()).GetUiInfo();
			int x = t.x - s.x, y = t.y - s.y;
			assertEquals((int) Math.sqrt(x*x + y*y), length.GetInt(e));
			}
		String dir = Write(net, "first.gdn");
		Write(new GdnNetworkReaderV3(dir, "first.gdn").readFile(), "second.gdn");

		assertEquals(Lines("networks/" + sample), Lines(dir + "first.gdn"));
		assertEquals(Lines(dir + "first.gdn"), Lines(dir + "second.gdn"));
		}

	@Test
	public void SampleNetworksReadAndWriteBackTheSame() throws Exception
		{
		RoundTrip("tsp7.gdn");
		RoundTrip("sample.gdn");
		}

	@Test
	public void FileNotInVersion3IsRefused() throws Exception
		{
		File f = Tmp.newFile("old.gdn");
		Files.write(f.toPath(), "GDN_V2,today\nUINET,0\n".getBytes());
		assertNull(new GdnNetworkReaderV3(Tmp.getRoot().getPath() + File.separator, "old.gdn").readFile());
		}
}
