/*
 * Builds a TSP tour animated step by step in the Christofides manner, starting with a minimum
 * spanning forest from the Kruskal solver. It then collects the forest's odd-degree nodes and
 * pairs them by one of three matching methods chosen in Setup. The matching edges are merged with
 * the forest edges into an augmented multiset, and an Euler walk is spliced together from that
 * set. The walk is shortcut into a tour that skips nodes already placed. The steps share state
 * through fields, so Christofides must run them in order: kruskalEdges, then oddNodes, then
 * mwmEdges, then augmentedEdges, then eulerTour and StartNode.
 */
package giden.contrib.NU_IEMS_452_W04;

import giden.CORE.AnimationSet;
import giden.CORE.UserBase;
import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.EdgeListIter;
import giden.GRDS.LinkList;
import giden.GRDS.ListEntry;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GRDS.NodeListIter;
import giden.contrib.TSP.TspSolverBase;
import giden.gidenSOLVERS.Kruskal;

import java.awt.Color;

public class TspSolverChristo extends TspSolverBase
{
	
	Node StartNode; // first node of the Euler walk, set by MakeEuler.
	/**
	 * Lists handed from step to step: MakeMST fills kruskalEdges, MarkOddDegree fills oddNodes,
	 * one of the matching methods fills mwmEdges, MakeAugmentedSet fills augmentedEdges and
	 * MakeEuler fills eulerTour.
	 */
	LinkList kruskalEdges, oddNodes, mwmEdges, augmentedEdges, eulerTour;
	/**
	 * Matching method chosen in Setup: 1 runs MakeGreedyMatching, 2 runs MakeCompleteMatching, and
	 * 3 runs MakeSimpleMatching, which is the else branch in Christofides.
	 */
	int mwm_choice;
	/**
	 * Serves as the pruning bound while CompEnumMaker searches, ends as the cost of the chosen
	 * matching, and is printed at the end of Christofides; Setup sets it back so a later run does
	 * not prune against an old best.
	 */
	float mwmCompBestCost = 1000000000.0f;

	NodeArray Busy;

	AnimationSet AcquiredSet;
	AnimationSet OddSet;
	AnimationSet AugmentedSet;
	AnimationSet EulerSet;		
	AnimationSet TourSet;

	public TspSolverChristo (UserBase base)
	{
		super(base);
		System.out.println("\n\n\n*******Constructor***********\n\n\n");
		AcquiredSet = UI.CreateAnimationSet("Acquired", Color.pink);
		OddSet = UI.CreateAnimationSet("OddDegree", Color.yellow);
		AugmentedSet = UI.CreateAnimationSet("AugmentedSet", Color.cyan);
		EulerSet = UI.CreateAnimationSet("Euler Tour", Color.black);
		TourSet = UI.CreateAnimationSet("TSP Tour", Color.red);
		UI.CreateAnimationButtons();

	}

	/**
	 * Clears the matching state before the base setup and keeps asking until the input parses to
	 * 1, 2 or 3; text that does not parse becomes 0 and the prompt repeats. The prompt offers only
	 * 1 and 2, but 3 is also accepted.
	 */
	public boolean Setup(Network net)
	{
		String inText = new String();
		mwmCompBestCost = 1000000000.0f;
		mwm_choice = 0;
		System.out.println("\n\n\n*******Restarting***********\n\n\n");
		if (!super.Setup(net)) return false;
		UI.StatusLine("TspSolverChristo Setup");
		UI.ShowPseudoCodeText("start");
		inText = "";
		mwm_choice = 0;
		while (mwm_choice != 1 && mwm_choice != 2 && mwm_choice != 3)
		{
			inText = UI.UserTextInput("Not a valid choice *" + mwm_choice + "*. " +
											"Choose a heuristic to use for matching: [1] Greedy or [2]Enumeration?",
											"1");
			try{mwm_choice = Integer.valueOf(inText);}
			catch(Exception e) {mwm_choice=0;}
		}
		if (mwm_choice==1)
		{
			UI.StatusLine("Will use greedy heuristic for MWM matching section.");
		}
		else if (mwm_choice==2)
		{
			UI.StatusLine("Will use enumeration method for MWM matching section.");
		}
		else
		{
			UI.StatusLine("Will use **secret** method. Bwaa ha ha ha ha!");
		}	
	

		return true;
	}

	public boolean Shutdown()
	{
		super.Shutdown();
		return true;
	}

	/**
	 * Runs the whole pipeline once and always returns false, whatever Christofides reports.
	 */
	public boolean ExecuteTspSolver()
	{
		System.out.println("\n\n\n*******Starting TSP Solver***********\n\n\n");
		Christofides();
		return false;
	}


	boolean Christofides()
	{
		boolean success = true;

//Kruskal's algorithm for MST		
		UI.ShowPseudoCodeText("Kruskal");
		MakeMST();
		UI.StatusLine("Done forming MST. Identifying odd degree nodes...");


//Identify odd degree nodes
		UI.ShowPseudoCodeText("OddNodes");
		MarkOddDegree();
		UI.Trace(OddSet);
		UI.Update();
		
//Make perfect matching
		UI.ShowPseudoCodeText("Matching");
		UI.Trace(OddSet);
		UI.Update();
		UI.Trace(OddSet);
		UI.Update();
		UI.StatusLine("Odd degree nodes identified. Making matching set...");

		// Each branch replaces mwmEdges, which MakeAugmentedSet reads next.
		if (mwm_choice == 1) 		MakeGreedyMatching();
		else if (mwm_choice == 2) 	MakeCompleteMatching();
		else 						MakeSimpleMatching();

		UI.StatusLine("Matching Set made. Augmenting MST set with this matching...");
		UI.ShowPseudoCodeText("Augment");
		MakeAugmentedSet();


//Create the Euler route
		UI.StatusLine("Making Euler tour on augmented set...");
		MakeEuler();

//Create the TSP tour from the Euler route
		UI.StatusLine("Creating TSP tour from Euler tour...");
		MakeTSP();


		UI.ShowPseudoCodeText("end");
		System.out.println("\n\n***********MWM... COST = "+mwmCompBestCost+"*************");
		return success;
	}	//end Christofides()



	/**
	 * Shortcuts the Euler walk into a tour and labels each node with its position, numbered from
	 * 0. walkNode follows the walk edge by edge. When the far end of an edge has not been placed
	 * yet, a direct edge from the last tour node (tourNode) to that node is added through
	 * NodesToEdge. tspLength adds up the integer distances of the tour edges, including the
	 * closing edge.
	 */
	boolean MakeTSP()
	{
		UI.ShowPseudoCodeText("TSP");
		int tspnum = 0;
		float tspLength = 0;
		
	//mark all nodes as not yet visited
		NodeListIter nIter = Net.GetNodeListIter();
		// 0 means not yet in the tour, 1 means placed.
		NodeArray visited = new NodeArray(nIter.GetSize(), "");
		// Every node starts at 0 so that any node is treated as unplaced until the walk reaches
		// it.
		for (Node currNode = nIter.GetFirstNode(); currNode != null;
							currNode = nIter.GetNextNode())
		{
			visited.Put(currNode,  0);
		}

	//clear labels of euler tour edges
		EdgeListIter eIter = new EdgeListIter(eulerTour);
		Edge currEdge = null;
		for (currEdge = eIter.GetFirstEdge(); currEdge != null;
							currEdge = eIter.GetNextEdge())
		{
			UI.PutLabel(currEdge,  "");
		}
		
	//get starting edge and its endpoints
		currEdge = eIter.GetFirstEdge();
		Node sourceNode = currEdge.GetSource();
		Node targetNode = currEdge.GetTarget();
		
	//start from the Euler walk's first node; the scan then continues from targetNode
		if (currEdge.GetTarget() == StartNode)
		{
			sourceNode = currEdge.GetTarget();
			targetNode = currEdge.GetSource();
		}
		
	//mark source node as visited
		visited.Put(sourceNode,  1);
		UI.SingleStep(sourceNode, TourSet);
		UI.PutLabel(sourceNode, tspnum);
		tspnum++;
		
	//mark the current edge in the tour
		UI.SingleStep(currEdge, TourSet);
		tspLength += NodesToDistance.GetInt(sourceNode,targetNode);

	//goto the target node and mark it as visited
		UI.SingleStep(targetNode, TourSet);
		visited.Put(targetNode,  1);
		UI.PutLabel(targetNode, tspnum);
		tspnum++;
		UI.Trace(TourSet);
		UI.Update();
		
	//walk along the euler tour, skipping nodes already visited
		Node tourNode = targetNode;
		Node walkNode = tourNode;
		Node nextNode = currEdge.GetTarget();
		// 1: restart scan from the tour start, 0: scanning, 2: tour edges exhausted
		int scanState = 1;
		while (true)
		{
			if (scanState == 1)
			{
				eIter.GetFirstEdge();
				scanState = 0;
			}
			currEdge = eIter.GetNextEdge();
			if (currEdge == null) 
			{
				scanState = 2;
			}
			else
			{
				// Each walk edge must touch walkNode, because the edges are consecutive in the
				// walk. An edge that touches neither end stops the build with false.
				if (currEdge.GetSource() == walkNode)			nextNode = currEdge.GetTarget();
				else if (currEdge.GetTarget() == walkNode)	nextNode = currEdge.GetSource();
				else 
				{
					System.out.println("Inconsistency in eulerTour set. No incident edges here!");
					return false;
				}
				// A node that is already placed is skipped: the walk moves on without adding a
				// tour edge.
				if (visited.GetInt(nextNode) != 0)
				{
					walkNode = nextNode;
					continue;
				}
			}
			
		//no more edges: close the tour at the start node
			if (scanState == 2) nextNode = sourceNode;

		//mark next edge in TourSet
			Edge newEdge = NodesToEdge.GetEdge(tourNode, nextNode);
			UI.PutEdgeVisibility(newEdge, true);
			UI.SingleStep(newEdge, TourSet);
			tspLength += NodesToDistance.GetInt(tourNode, nextNode);
			tourNode = nextNode;
			walkNode = tourNode;
			UI.SingleStep(tourNode, TourSet);
			UI.PutLabel(tourNode, tspnum);
			tspnum++;
			UI.Trace(TourSet);
			UI.Update();
			visited.Put(tourNode,  1);
			if (nextNode == sourceNode)
			{
				UI.StatusLine("TSP Tour found! Tour length = "+tspLength);
				return true;
			}
		}
	}
	


	/**
	 * Splices closed sub-walks, in the manner of Hierholzer, into eulerClusterList, which holds a
	 * node sequence. Edges are taken from a clone of augmentedEdges, so the stored set is left
	 * intact. After each splice, the method looks for the earliest node in the sequence that still
	 * has an unused edge and starts a new sub-walk there.
	 */
	boolean MakeEuler()
	{
		boolean success = true;
		LinkList eulerClusterList = new LinkList();
		LinkList copyList = (LinkList) augmentedEdges.clone();

//get the first edge
		Edge currEdge = (Edge) copyList.GetFirstEntry().GetItem();
		Node sourceNode = currEdge.GetSource();
		eulerClusterList.AddItem(sourceNode);


		while (true)
		{
			// The outer loop ends only when every augmented edge has been used once.
			if (copyList.GetSize() == 0) break;

			ListEntry clusterEntry = null;
			ListEntry cEntry = null; 
			ListEntry eulerIso = null;  // tour entry whose node still has unused edges
			for (cEntry = eulerClusterList.GetFirstEntry(); cEntry != null;
									cEntry = eulerClusterList.GetNextEntry(cEntry))
			{
				Node eulerClusterNode = (Node) cEntry.GetItem();
				for (clusterEntry = copyList.GetFirstEntry(); clusterEntry != null;
									clusterEntry = copyList.GetNextEntry(clusterEntry))
				{
					if (((Edge) clusterEntry.GetItem()).GetSource() == eulerClusterNode)
					{
						eulerIso = cEntry;
						break;
					}
					if (((Edge) clusterEntry.GetItem()).GetTarget() == eulerClusterNode)
					{
						eulerIso = cEntry;
						break;
					}
				}
				if (eulerIso != null) break;
			}
			
			// Edges are left over, but no node already in the sequence touches one of them, so the
			// rest cannot be joined.
			if (eulerIso == null)
			{
				System.out.println("Error: all edges not used and yet algorithm could not find an isthmus point.");
				return false;
			}

	// start walking the unused edges from the isthmus node
			clusterEntry = eulerIso;
			sourceNode = (Node) clusterEntry.GetItem();
			
			while (true)
			{

	//find next edge in this cluster
				Node targetNode = null;
				currEdge = null;
				ListEntry newEntry = null;
				for (ListEntry currEntry = copyList.GetFirstEntry(); currEntry != null;
									currEntry = copyList.GetNextEntry(currEntry))
				{
					if (((Edge) currEntry.GetItem()).GetSource() == sourceNode)
					{
						targetNode = ((Edge) currEntry.GetItem()).GetTarget();
						currEdge = (Edge) currEntry.GetItem();
						newEntry = currEntry;
						break;
					}
					if (((Edge) currEntry.GetItem()).GetTarget() == sourceNode)
					{
						targetNode = ((Edge) currEntry.GetItem()).GetSource();
						currEdge = (Edge) currEntry.GetItem();
						newEntry = currEntry;
						break;
					}
				}

	//if done with this cluster, break. Else insert the target into the tour
				if (targetNode == null || newEntry == null) break;
				ListEntry newEulerEntry = new ListEntry(targetNode);
				// Each reached node goes just before the previous inserted entry, so the sub-walk
				// is stored in reverse order and ends just before the node it started from.
				// Example: walking X→P→Q→X from X puts X,Q,P in front of the original X.
				eulerClusterList.InsertBefore(clusterEntry, newEulerEntry);
				clusterEntry = newEulerEntry;
				sourceNode = targetNode;

	//delete current edge in cluster
				copyList.DeleteEntry(newEntry);
			}
			

		}



		eulerTour = new LinkList();


		ListEntry l2 = eulerClusterList.GetFirstEntry();
		StartNode = (Node) l2.GetItem();
		UI.SingleStep((Node) l2.GetItem(), EulerSet);
		UI.ShowPseudoCodeText("Euler");
		for(ListEntry l= l2.GetNext(); l!= null; l=l.GetNext())
		{
			// Each pair of consecutive nodes in the sequence is turned into an edge of the network
			// through NodesToEdge, which gives eulerTour in walk order.
			Edge newEdge = NodesToEdge.GetEdge((Node) l2.GetItem(), (Node) l.GetItem());
			eulerTour.AddItem(newEdge);
			UI.SingleStep(newEdge, EulerSet);
			UI.SingleStep((Node) l.GetItem(), EulerSet);
			UI.Trace(EulerSet);
			UI.Update();
			l2 = l;
		}
			UI.Trace(EulerSet);
			UI.Update();
		UI.Trace(EulerSet);
		UI.Update();
		return success;
	}



	boolean MakeAugmentedSet()
	{
		boolean success = true;

		// The forest list is cloned before the join so kruskalEdges itself is not changed. An edge
		// that is both in the forest and in the matching is counted twice, which keeps every
		// degree even for MakeEuler.
		augmentedEdges = (LinkList) kruskalEdges.clone();
		augmentedEdges.JoinList(mwmEdges);
		NodeListIter iterN = Net.GetNodeListIter();
		EdgeListIter iterE = new EdgeListIter(augmentedEdges);
		for (Node currNode = iterN.GetFirstNode(); currNode != null;
							currNode = iterN.GetNextNode())
		{
			UI.SingleStep(currNode, AugmentedSet);
		}
		for (Edge currEdge = iterE.GetFirstEdge(); currEdge != null;
							currEdge = iterE.GetNextEdge())
		{
			UI.SingleStep(currEdge, AugmentedSet);
		}
		UI.Trace(AugmentedSet);
		UI.Update();
		return success;
	}


	
	/**
	 * Starts the exhaustive search with a clone of oddNodes, an empty partial matching and a cost
	 * of zero. If the search reports success, it shows the best matching the search stored.
	 */
	boolean MakeCompleteMatching()
	{
		boolean success = true;
		boolean matchingWorked;
		mwmEdges = new LinkList();
		LinkList currentMatch = new LinkList();
		
		
		matchingWorked = CompEnumMaker(null, 
									(LinkList) oddNodes.clone(), 
									null, 
									currentMatch, 
									0.0f);

		if (matchingWorked)
		{
			EdgeListIter iterE = new EdgeListIter(mwmEdges);
			for (Edge currEdge = iterE.GetFirstEdge(); currEdge != null;
										currEdge = iterE.GetNextEdge())
			{
				UI.PutEdgeVisibility(currEdge, true);
				UI.SingleStep(currEdge, OddSet);
				UI.ShowPseudoCodeText("CE Matching");
				UI.Trace(OddSet);
				UI.Update();
			}
		}
		else
		{
			System.out.println("******************** Damn Bro! Something went wrong!********************");
		}
		return success;
	}

	/**
	 * Recursive branch-and-bound over perfect matchings. The call first adds the edge handed to it
	 * (addMe) and removes currentNode, the partner just chosen, from its own copy of the
	 * candidates. It then pairs the first remaining candidate with each other candidate in turn.
	 * Branches whose partial cost is not below mwmCompBestCost are dropped. Example with A,B,C,D:
	 * A pairs with B, leaving C,D, which become the final pair.
	 */
	boolean CompEnumMaker(Node currentNode, 
						LinkList candidates, 
						Edge addMe, 
						LinkList currMatch, 
						float currSum)
	{
		boolean success = true;
		// Candidates and matching are cloned per call so that sibling branches do not see each
		// other's removals or additions.
		LinkList myCandidates = (LinkList) candidates.clone();
		LinkList myMatch = (LinkList) currMatch.clone();

		if (addMe != null)
		{
			myMatch.AddItem(addMe);
			UI.PutLabel(addMe, ".");
			
		}
		
		if (currentNode != null)
		{
			ListEntry currEntry = myCandidates.GetFirstEntry();
			ListEntry nextEntry = null;
			while (true)
			{
				if (currEntry == null) break;
				nextEntry = currEntry.GetNext();
				if (currEntry.GetItem() == currentNode)
				{
					myCandidates.DeleteEntry(currEntry);
				}
				currEntry = nextEntry;
			}
			
		}
		
		if (myCandidates.GetSize() > 2)
		{
//remove first member in candidates
			ListEntry currEntry = myCandidates.GetFirstEntry();
			Node sourceNode = (Node) currEntry.GetItem();
			Edge currEdge = null;
			float costValue = 0;
			myCandidates.DeleteEntry(currEntry);
			NodeListIter iter = new NodeListIter(myCandidates);
			Node currNode = iter.GetFirstNode();
			while (true)
			{
				if (currNode == null) break;
				currEdge = NodesToEdge.GetEdge(sourceNode,currNode);
				// The partial sum includes the cost of every edge chosen so far on this branch, so
				// a larger partial sum cannot beat the best found.
				costValue = NodesToDistance.GetInt(sourceNode,currNode) + currSum;
				if (costValue < mwmCompBestCost)
				{
					if (!CompEnumMaker(currNode, 
									myCandidates, 
									currEdge, 
									myMatch, 
									costValue))
					{
						success = false;
						break;
					}
				}
				currNode = iter.GetNextNode();
			}
		}
		
		else if (myCandidates.GetSize() == 2)
		{
//get last candidate pair and connect
			Node source = (Node) myCandidates.GetFirstEntry().GetItem();
			Node target = (Node) myCandidates.GetLastEntry().GetItem();
			Edge currEdge = NodesToEdge.GetEdge(source,target);
			float costValue = NodesToDistance.GetInt(source,target) + currSum;
			if (costValue < mwmCompBestCost)
			{
				myMatch.AddItem(currEdge);
				UI.PutLabel(currEdge, ".");
				System.out.print("+");
				// A full matching has half as many edges as there are odd nodes; only then is it
				// stored as the new best, with its cost as the new bound.
				if (2*myMatch.GetSize() == oddNodes.GetSize())
				{
//we have a match!! now find the best match so far
					mwmEdges = (LinkList) myMatch.clone();
					mwmCompBestCost = costValue;
				}
				else
				{
					System.out.println("Something is seriously wrong here!!!!!!! Not enough nodes to candidates!");
					System.out.println("I have "+myMatch.GetSize()+" edges and "+
										oddNodes.GetSize()+" nodes!");
		
					UI.Trace(OddSet);
					UI.Update();
					return false;
				}
			}
		}
		else
		{
			System.out.println("*********************** Something is seriously wrong here dawg***************");
			UI.ShowPseudoCodeText("Matching");
			UI.Trace(OddSet);
			UI.Update();

			return false;
		}	
		return success;
	}	//end CompEnumMaker
	
	
	
	
	
	/**
	 * Lists every ordered pair of odd nodes as a candidate edge, so each pair appears twice. It
	 * then repeatedly takes the shortest candidate and drops every candidate that touches either
	 * of that edge's ends. mwmCompBestCost ends as the sum of the chosen edge lengths.
	 */
	boolean MakeGreedyMatching()
	{
		boolean success = true;
		float bestMatch = 10000000.0f;
		LinkList aPossibleMatch = new LinkList();

		NodeListIter iterN = new NodeListIter(oddNodes);
		Node firstNode = null;
		Node secondNode = null;
		Edge currEdge;
		float edgeLength;
		mwmEdges = new LinkList();
		ListEntry currEntry;
		ListEntry bestEntry = null;

		mwmCompBestCost = 0.0f;

//First create set of possible edges to match
		for (currEntry=oddNodes.GetFirstEntry(); currEntry != null;
											currEntry=currEntry.GetNext()) 
		{
			firstNode = (Node) currEntry.GetItem();
			for (Node thisNode = iterN.GetFirstNode(); thisNode != null;
										thisNode = iterN.GetNextNode())
			{
				if (thisNode == firstNode) continue;
				currEdge = NodesToEdge.GetEdge(firstNode, thisNode);
				edgeLength = NodesToDistance.GetInt(firstNode,thisNode);
				ListEntry newEntry = aPossibleMatch.AddItem(currEdge);
				if (edgeLength < bestMatch)
				{
					bestMatch = edgeLength;
					bestEntry = newEntry;
				}
			}
		}
		
		// A null best entry means fewer than two odd nodes were found, so no candidate edge was
		// formed.
		if (bestEntry == null)
		{
			System.out.println("Something is wrong in finding the best entry for the greedy method!");
			return false;
		}
		mwmCompBestCost = bestMatch;


		while (true)
		{
			// bestEntry is always set whenever the list is not empty, because the scan below drops
			// only the edges that touch matched nodes.
			if (aPossibleMatch.GetSize() == 0) break;
			currEdge = (Edge) bestEntry.GetItem();
			UI.PutEdgeVisibility(currEdge, true);
			mwmEdges.AddItem(currEdge);
			UI.SingleStep(currEdge, OddSet);
			UI.ShowPseudoCodeText("Greedy Matching");
			UI.Trace(OddSet);
			UI.Update();
			firstNode = currEdge.GetSource();
			secondNode = currEdge.GetTarget();

//drop edges touching the matched nodes, pick the shortest remaining one
			bestMatch = 10000000.0f;
			bestEntry = null;
			ListEntry nextEntry = null;
			for (currEntry = aPossibleMatch.GetFirstEntry(); currEntry != null;
										currEntry = nextEntry)
			{
				Edge checkEdge = (Edge) currEntry.GetItem();
				nextEntry = aPossibleMatch.GetNextEntry(currEntry);
				if ((checkEdge.GetSource() == firstNode) ||
					(checkEdge.GetTarget() == firstNode) ||
					(checkEdge.GetSource() == secondNode) ||
					(checkEdge.GetTarget() == secondNode))
				{
					aPossibleMatch.DeleteEntry(currEntry);
				}
				else
				{
					edgeLength = NodesToDistance.GetInt(checkEdge.GetSource(),checkEdge.GetTarget());
					if (edgeLength < bestMatch)
					{
						bestMatch = edgeLength;
						bestEntry = currEntry;
					}
				}
			}
			if (bestEntry != null)
			{
				mwmCompBestCost += bestMatch;
			}
		}


		return success;
	}

	


	/**
	 * Pairs odd nodes in list order: first with second, third with fourth, and so on, with no
	 * regard to length. It reports a cost of zero.
	 */
	boolean MakeSimpleMatching()
	{
		boolean success = true;
		NodeListIter iter = new NodeListIter(oddNodes);
		mwmEdges = new LinkList();
		mwmEdges.DeleteContents();
		for (Node currNode1 = iter.GetFirstNode(); currNode1 != null;
							currNode1 = iter.GetNextNode())
		{
			// Takes a second node from the same iterator, so the outer loop advances two nodes per
			// pass.
			Node currNode2 = iter.GetNextNode();

			Edge currEdge = NodesToEdge.GetEdge(currNode1, currNode2);
			UI.PutEdgeVisibility(currEdge, true);
			mwmEdges.AddItem(currEdge);
			UI.GetEdgeInfo(currEdge);
			
			EdgeListIter iterE = new EdgeListIter(mwmEdges);
			
			for (Edge currE = iterE.GetFirstEdge(); currE != null;
								currE = iterE.GetNextEdge())
			{
				UI.SingleStep(currE, OddSet);
				UI.ShowPseudoCodeText("Matching");
				UI.Trace(OddSet);
				UI.Update();
			}
		}
		mwmCompBestCost = 0.0f;
		return success;
	}
	
	/**
	 * A node's degree is the number of forest edges that touch it. Example: a node with three
	 * forest edges has counter 3, and 3 % 2 is 1, so it is added. A node with no forest edges
	 * counts 0 and is left out.
	 */
	boolean MarkOddDegree()
	{
		NodeListIter iter = Net.GetNodeListIter();
		oddNodes = new LinkList();
		oddNodes.DeleteContents();
		EdgeListIter eIterTemp = new EdgeListIter(kruskalEdges);

		for (Node currNode = iter.GetFirstNode(); currNode != null;
							currNode = iter.GetNextNode())
		{
			int counter = 0;
			for (Edge currEdge = eIterTemp.GetFirstEdge() ; currEdge != null;
								currEdge = eIterTemp.GetNextEdge())
			{
				if (currEdge.IsSource(currNode) || currEdge.IsTarget(currNode))
				{
					counter++;
				}
			}
			if ((counter % 2) == 1)
			{
				UI.SingleStep(currNode, OddSet);
				oddNodes.AddItem(currNode);
			}
			UI.ShowPseudoCodeText("OddNodes");
			UI.Trace(OddSet);
			UI.Update();
		}
		return true;
	}




	/**
	 * Runs the Kruskal solver on the current network, weighted by its "Euclidean Length" edge
	 * array, and keeps its forest edges. It shows those edges and their end nodes in the Acquired
	 * set and clears the end nodes' labels.
	 */
	boolean MakeMST()
	{
		boolean success = true;


//call Kruskal to make MST
		UserBase mstBase = new UserBase(UI.Services);
		
		Kruskal Kr = new Kruskal(mstBase);
		
		EdgeArray currNetLength = Net.GetEdgeArray("Euclidean Length");
		UI.StatusLine("Edges = "+Net.GetEdgeCount());
		Kr.PutLength(currNetLength);
		Kr.Setup(Net);
		Kr.Execute();
		int forestLength = Kr.GetForestLength();
		kruskalEdges = Kr.GetForestEdges();
		// A clone is kept so that the following steps work on their own list rather than the one
		// the solver returned.
		kruskalEdges = (LinkList) kruskalEdges.clone();
		
		Kr.Shutdown();

		EdgeListIter eIter = new EdgeListIter(kruskalEdges);

		Edge currEdge;
		for (currEdge = eIter.GetFirstEdge(); currEdge != null;
							currEdge = eIter.GetNextEdge())
		{
			UI.PutEdgeVisibility(currEdge, true);
			UI.SingleStep(currEdge, AcquiredSet);
			Node currNode = currEdge.GetSource();
			UI.SingleStep(currNode, AcquiredSet);
			UI.PutLabel(currNode, "");
			currNode = currEdge.GetTarget();
			UI.SingleStep(currNode, AcquiredSet);
			UI.PutLabel(currNode, "");
		}
		
		
		UI.Trace(AcquiredSet);
		UI.Update();
		

		System.out.println("Forest length = "+forestLength);

		return success;
	}	//end MakeMST()




}	//end class TspSolverChristo
