package com;

interface RowFilter2
{
   boolean accept( Accessor row, Object value, Object renderer, Object imageIndex );
}
