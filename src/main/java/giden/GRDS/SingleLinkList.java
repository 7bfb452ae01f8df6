package giden.GRDS;

// A list walked one way only; it keeps the LinkList entries.

public class SingleLinkList extends LinkList
{
}
