package giden.userSOLVERS;

//***********************************************************
/**
* example exec program: highlights every node and edge,
* as CallAnimatedSolver does without running another solver
*/
public class TestSolver extends CallAnimatedSolver
{
//-----------------------------------------------------------
public TestSolver (giden.CORE.UserBase inui)
{
super (inui);                             // Required Statement
}

//-----------------------------------------------------------
public boolean Execute()
{
uib.StatusLine ("Executing");
uib.ShowPseudoCodeText ("execute");

ExecuteTestSolver();

uib.StatusLine ("Completed");
uib.ShowPseudoCodeText ("end");

return true;
}

} // class TestSolver
