# TDS7000 family scope settings (VerticalScale 0 = vertical autoset)
VerticalScale=0
SampleRateScope=10e9
HorizontalResolution=100e-12
RecordLength=1000000
Time-BaseScale=10e-6
